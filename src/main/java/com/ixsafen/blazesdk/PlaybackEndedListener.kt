/*
 * Player listener that runs a callback when play-when-ready changes because the given playable's
 * media item reached its end. Failures in the callback go to the SDK's global throwable catcher
 * instead of propagating.
 */
package com.ixsafen.blazesdk

import androidx.media3.common.Player

@Suppress("OVERRIDE_DEPRECATION")
internal class PlaybackEndedListener(
    private val playable: BlazePlayableItem,
    private val playerHolder: PlayerWrapper,
    private val onEndedCallback: () -> Unit
) :
    Player.Listener {
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        super.onPlayWhenReadyChanged(playWhenReady, reason)
        // Ignores events while the player's current media item is a different playable.
        if (playable.id == playerHolder.player.currentMediaItem?.mediaId) {
            if (reason == Player.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM) {
                runCatching {
                    onEndedCallback()
                }.onFailure {
                    // When no catcher is set, the failure is dropped.
                    BlazeSDK.globalThrowableCatcher?.invoke(it, null)
                }
            }
        }
    }
}
