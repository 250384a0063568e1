package com.ixsafen.blazesdk

import androidx.recyclerview.widget.DiffUtil
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel

internal object MomentsDiffCallback : DiffUtil.ItemCallback<MomentsModel>() {
    /**
     * Items match when they have the same id. A new object with the same id counts as the
     * same item.
     */
    override fun areItemsTheSame(oldItem: MomentsModel, newItem: MomentsModel): Boolean =
        oldItem.id == newItem.id

    /**
     * Always false, so every matched item is rebound on each diff.
     */
    override fun areContentsTheSame(oldItem: MomentsModel, newItem: MomentsModel): Boolean =
        false

}
