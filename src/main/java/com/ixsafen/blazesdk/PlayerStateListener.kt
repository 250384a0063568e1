/*
 * Sends playback-state changes to a callback, but only while this listener's item is the player's
 * current media item. Buffering is reported on IO; every other state is reported at once.
 */
package com.ixsafen.blazesdk

import androidx.media3.common.Player

/**
 * This class is responsible for listening to the player state changes of the current item and forwarding them.
 */
internal class PlayerStateListener(
    private val item: BlazePlayableItem,
    private val playerHolder: PlayerWrapper,
    private val onStateChanged: OnPlaybackEndedAction,
) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        try {
            super.onPlaybackStateChanged(playbackState)

            if (item.id != playerHolder.player.currentMediaItem?.mediaId) {
                return
            }

            // Raw states with no matching PlayerState are ignored.
            val state = PlayerState.values().find { it.value == playbackState } ?: return

            // Cancels a buffering report still pending from an earlier change, so it cannot run
            // after this newer state.
            playerHolder.job?.cancel()
            playerHolder.job = null

            if (state == PlayerState.STATE_BUFFERING) {
                playerHolder.job =
                    BlazeSDK.dispatchOnIO {
                        onStateChanged.invoke(state)
                    }
            } else {
                onStateChanged.invoke(
                    state,
                )
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }
}

/** The state action [PlayerStateListener] calls. */
internal typealias OnPlaybackEndedAction = (PlayerState) -> Unit
