/*
 * Calls the given callback when the player renders a first frame, but only if the player's current
 * media item id equals the owner's id, and sends any throwable to the global catcher.
 */
package com.ixsafen.blazesdk

import androidx.media3.common.Player

internal class FirstFrameRenderListener(
    private val owner: BlazePlayableItem,
    private val playerHolder: PlayerHolder,
    private val onFirstFrame: () -> Unit
) : Player.Listener {
    override fun onRenderedFirstFrame() {
        try {
            if (owner.id != playerHolder.player.currentMediaItem?.mediaId) {
                return
            }

            onFirstFrame.invoke()
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher(t, null)
        }
    }
}
