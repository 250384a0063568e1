/*
 * Handles a tapped link in a moment. It reports the clicked item to the player view model, then
 * opens the link as a moments player.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.delegates.BlazePlayerType

internal class MomentLinkClickHandler(
    private val viewHolder: MomentPlayerViewHolder,
    private val playable: BlazePlayableItem,
) : Function1<String, Unit> {
    override fun invoke(link: String) {
        // The holder's callbacks must be a MomentsFragment, or this cast throws a
        // ClassCastException.
        val fragment = viewHolder.callbacks as MomentsFragment
        resolveSafely {
            fragment.playerViewModel.onLinkClicked(playable)
            fragment.openLink(
                BlazePlayerType.MOMENTS,
                link,
            )
        }
    }
}
