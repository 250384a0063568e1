/*
 * Forwards play/pause changes from a shared player to an action, but only while the player's
 * current media item is this playable.
 */
package com.ixsafen.blazesdk

import androidx.media3.common.Player

internal class PlayingChangeListener(
    val playable: BlazePlayableItem,
    val playerHolder: PlayerHolder,
    val action: (Boolean) -> Unit,
) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        try {
            super.onIsPlayingChanged(isPlaying)
            // Callbacks for any other loaded item, or for no item, are ignored.
            if (playable.id != playerHolder.player.currentMediaItem?.mediaId) return
            action.invoke(isPlaying)
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(t, null)
        }
    }
}
