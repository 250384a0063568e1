/*
 * Shows a list of StoryModel items as widget cards in a RecyclerView and diffs each new list
 * through WidgetDiffCallback. Each created view gets a holder that receives the adapter itself,
 * the container size provider, the click handler and the draw callback. Binding then only passes
 * the holder the item at its position.
 */
package com.ixsafen.blazesdk

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetLayout
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemStyleOverrides

internal class WidgetAdapter(
    val containerSizeProvider: ContainerSizeProvider,
    val widgetLayout: BlazeWidgetLayout,
    val perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides>,
    val onWidgetClicked: (StoryModel) -> Unit,
    val onWidgetDrew: (Int, Int, Float?, Int, Int) -> Unit
) : ListAdapter<StoryModel, WidgetViewHolder>(WidgetDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetViewHolder {
        // attachToParent is false because RecyclerView adds the view to the parent itself.
        val binding = WidgetItemCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WidgetViewHolder(this, containerSizeProvider, binding, onWidgetClicked, onWidgetDrew)
    }

    override fun onBindViewHolder(holder: WidgetViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
