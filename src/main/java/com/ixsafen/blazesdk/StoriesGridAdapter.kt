/*
 * Shows story cards in a grid: ListAdapter diffs submitted lists with WidgetDiffCallback, and each
 * new holder gets this adapter plus the size provider and callbacks.
 */
package com.ixsafen.blazesdk

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetLayout
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemStyleOverrides

internal class StoriesGridAdapter(
    private val containerSizeProvider: ContainerSizeProvider,
    val widgetLayout: BlazeWidgetLayout,
    val perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides>,
    private val onWidgetClicked: (StoryModel) -> Unit,
    private val onWidgetDrew: (Int, Int, Float?, Int, Int) -> Unit,
) :
    ListAdapter<StoryModel, StoryGridViewHolder>(WidgetDiffCallback) {

    override fun onBindViewHolder(holder: StoryGridViewHolder, position: Int) {
        // getItem reads from the list last submitted through ListAdapter.
        val widget = getItem(position)
        holder.bind(widget)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryGridViewHolder {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        val binding = WidgetItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return StoryGridViewHolder(
            this,
            containerSizeProvider,
            binding,
            onWidgetClicked,
            onWidgetDrew
        )
    }
}
