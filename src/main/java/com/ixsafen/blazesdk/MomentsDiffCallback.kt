package com.ixsafen.blazesdk

import androidx.recyclerview.widget.DiffUtil
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel

internal object MomentsDiffCallback : DiffUtil.ItemCallback<MomentsModel>() {
    /**
     * Items match only when they are the same instance. A new object with the same id counts as a
     * different item.
     */
    override fun areItemsTheSame(oldItem: MomentsModel, newItem: MomentsModel): Boolean =
        (oldItem.id == newItem.id) && (oldItem === newItem)

    /**
     * Always false, so every matched item is rebound on each diff.
     */
    override fun areContentsTheSame(oldItem: MomentsModel, newItem: MomentsModel): Boolean =
        false

}
