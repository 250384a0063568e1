/*
 * Passes player errors on only when the player's current media item has the same id as this
 * listener's playable item. Listeners attached for other items stay silent.
 */
package com.ixsafen.blazesdk

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

internal class PlayerErrorListener(
    private val mediaIdHolder: BlazePlayableItem,
    private val playerHolder: com.ixsafen.blazesdk.PlayerHolder,
    private val errorCallback: (PlaybackException) -> Unit,
) : Player.Listener {
    override fun onPlayerError(error: PlaybackException) {
        try {
            if (mediaIdHolder.id != playerHolder.player.currentMediaItem?.mediaId) return
            errorCallback.invoke(error)
        } catch (t: Throwable) {
            // Exceptions from the lookup or the callback are reported here and not thrown back
            // into the player.
            BlazeSDK.globalThrowableCatcher.invoke(t, null)
        }
    }
}
