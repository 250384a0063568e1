package com.ixsafen.blazesdk

import androidx.recyclerview.widget.DiffUtil
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel

/** Stories are the same item by id; a changed story (title, read state) is rebound. */
internal object WidgetDiffCallback : DiffUtil.ItemCallback<StoryModel>() {
    override fun areItemsTheSame(oldItem: StoryModel, newItem: StoryModel): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: StoryModel, newItem: StoryModel): Boolean = oldItem == newItem
}
