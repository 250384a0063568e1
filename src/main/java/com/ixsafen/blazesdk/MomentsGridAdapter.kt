/*
 * Supplies grid rows for a list of moments: RecyclerView calls onCreateViewHolder for a holder
 * around a newly inflated item binding, then onBindViewHolder hands the moment at each position to
 * that holder's bind. widgetLayout and perItemStyleOverrides are not given to holders directly; a
 * holder reaches them only through the adapter it receives.
 */
package com.ixsafen.blazesdk

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetLayout
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemStyleOverrides

/**
 * ListAdapter diffs MomentsModel lists with MomentsDiffCallback. Each holder gets this adapter,
 * the size provider and both callbacks.
 */
internal class MomentsGridAdapter(
    val containerSizeProvider: ContainerSizeProvider,
    val widgetLayout: BlazeWidgetLayout,
    val perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides>,
    val onWidgetClicked: (MomentsModel) -> Unit,
    val onWidgetDrew: (Int, Int, Float?, Int, Int) -> Unit,
) : ListAdapter<MomentsModel, MomentsGridViewHolder>(MomentsDiffCallback) {
    /**
     * getItem reads the list last submitted and diffed, so position must lie within that list's
     * current size.
     */
    override fun onBindViewHolder(holder: MomentsGridViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MomentsGridViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself.
        val binding = WidgetItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // RecyclerView reuses this holder for later positions, calling onBindViewHolder again with
        // each new item.
        return MomentsGridViewHolder(
            this,
            containerSizeProvider,
            binding,
            onWidgetClicked,
            onWidgetDrew
        )
    }
}
