/*
 * Shows MomentsModel cards in one RecyclerView row and diffs the list with
 * MomentsModelDiffCallback. Each row is a MomentViewHolder over a new WidgetItemCardBinding. The
 * holder also gets the size provider and the click and draw callbacks. Binding passes the item at
 * the position to bindMoment.
 */
package com.ixsafen.blazesdk

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetLayout
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemStyleOverrides

internal class WidgetRowAdapter(
    private val containerSizeProvider: ContainerSizeProvider,
    val widgetLayout: BlazeWidgetLayout,
    val perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides>,
    private val onWidgetClicked: (MomentsModel) -> Unit,
    private val onWidgetDrew: (Int, Int, Float?, Int, Int) -> Unit,
) : ListAdapter<MomentsModel, RecyclerView.ViewHolder>(MomentsModelDiffCallback) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val binding = WidgetItemCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        // Passing the adapter as layoutConfig gives every holder the same widgetLayout and
        // perItemStyleOverrides. Both stay fixed for the adapter's lifetime.
        return MomentViewHolder(
            layoutConfig = this,
            containerSizeProvider = containerSizeProvider,
            binding = binding,
            onWidgetClicked = onWidgetClicked,
            onWidgetDrew = onWidgetDrew,
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates MomentViewHolder.
        val viewHolder = (holder as MomentViewHolder)
        viewHolder.bindMoment(getItem(position))
    }
}
