/*
 * Player listener that reports media item transitions to onTransition, but only while the player's
 * current item is this ad.
 */
package com.ixsafen.blazesdk

import androidx.media3.common.MediaItem
import androidx.media3.common.Player

internal class MediaTransitionListener(
    private val blazeAd: BlazePlayableItem,
    private val playerHolder: PlayerHolder,
    private val onTransition: (DiscontinuityReason) -> Unit
) : Player.Listener {
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        super.onMediaItemTransition(mediaItem, reason)
        if (blazeAd.id != playerHolder.player.currentMediaItem?.mediaId) return
        catch {
            // Media3 reason codes with no matching DiscontinuityReason are dropped.
            val transition = DiscontinuityReason.values().firstOrNull { it.value == reason }
            if (transition != null) {
                onTransition.invoke(transition)
            }
        }
    }
}
