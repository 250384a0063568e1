package com.ixsafen.blazesdk

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetLayout

/**
 * Shows moments as widget cards, sized through containerSizeProvider, with click and draw events
 * passed to the given handlers.
 */
internal class WidgetRowAdapter(
    private val containerSizeProvider: ContainerSizeProvider,
    private val widgetLayout: BlazeWidgetLayout,
    private val perItemStyleOverrides: Map<String, BlazeWidgetItemStyleOverride>,
    private val onWidgetClicked: MomentClickHandler,
    private val onWidgetDrew: WidgetDrewListener,
) : ListAdapter<MomentsModel, RecyclerView.ViewHolder>(MomentsModelDiffCallback.instance) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val binding = WidgetItemCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        // Each holder gets this adapter along with the shared size provider and callbacks.
        return MomentViewHolder(
            adapter = this,
            containerSizeProvider = containerSizeProvider,
            binding = binding,
            onMomentClick = onWidgetClicked,
            onMomentDraw = onWidgetDrew,
        )
    }

    /**
     * The cast holds because onCreateViewHolder only creates MomentViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = (holder as MomentViewHolder)
        viewHolder.bindMoment(getItem(position))
    }
}
