package com.ixsafen.blazesdk

import androidx.recyclerview.widget.DiffUtil

/** Player items match by id; a replaced item (e.g. after a like) is new content. */
internal object PlayableItemDiffCallback : DiffUtil.ItemCallback<BlazePlayableItem>() {
    override fun areItemsTheSame(oldItem: BlazePlayableItem, newItem: BlazePlayableItem): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: BlazePlayableItem, newItem: BlazePlayableItem): Boolean = oldItem === newItem
}
