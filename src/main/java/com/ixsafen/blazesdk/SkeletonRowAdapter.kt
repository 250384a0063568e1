/*
 * Fills a RecyclerView with placeholder skeleton items, one for each BlazeWidgetLayout submitted
 * to the ListAdapter. List changes are diffed with BlazeWidgetLayoutDiffCallback, and every holder
 * binds its skeleton view using the shared container size provider.
 */
package com.ixsafen.blazesdk

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeViewType
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetLayout

internal class SkeletonRowAdapter(
    private val containerSizeProvider: ContainerSizeProvider,
) : ListAdapter<BlazeWidgetLayout, RecyclerView.ViewHolder>(BlazeWidgetLayoutDiffCallback.instance) {

    /**
     * Only one holder type is created whatever the viewType, which is why the cast in
     * onBindViewHolder holds.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SkeletonRowViewHolder(
            parent = containerSizeProvider,
            binding = SkeletonItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentLayout = getItem(position)
        (holder as SkeletonRowViewHolder).tryOrLog {
            // Every item is bound as ROW_VIEW, so only the widget layout varies from row to row.
            binding.skeletonItem.bind(
                parent = containerSizeProvider,
                viewType = BlazeViewType.ROW_VIEW,
                widgetLayout = currentLayout
            )
        }
    }
}
