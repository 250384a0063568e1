package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel

/**
 * Wrapper for a single moment entry.
 *
 * @property moment The MomentsModel represented by this item.
 */
internal data class MomentItem(val moment: MomentsModel) : PlayableItemType() {

    override fun toString(): String {
        return "Moment(moment=$moment)"
    }
}
