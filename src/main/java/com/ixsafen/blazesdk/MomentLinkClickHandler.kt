package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.delegates.BlazePlayerType

internal class MomentLinkClickHandler(
    private val viewHolder: MomentPlayerViewHolder,
    private val playable: BlazePlayableItem,
) : Function1<String, Unit> {
    override fun invoke(link: String) {
        val fragment = viewHolder.listener as MomentsFragment
        runAppCatching {
            // The click is reported to the view model first, and then the link opens as a moments
            // link.
            fragment.openLink(
                BlazePlayerType.MOMENTS,
                link,
            )
        }
    }
}
