/*
 * Fills a grid with skeleton placeholders, one for each BlazeWidgetLayout item, and diffs the list
 * with BlazeWidgetLayoutDiffCallback. Each holder gets the shared container size provider. Binding
 * hands the holder's skeleton view that provider, the grid view type and the item's layout.
 */
package com.ixsafen.blazesdk

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeViewType
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetLayout

internal class SkeletonGridAdapter(private val containerSizeProvider: ContainerSizeProvider) :
    ListAdapter<BlazeWidgetLayout, RecyclerView.ViewHolder>(BlazeWidgetLayoutDiffCallback.instance) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val binding = SkeletonItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        // The provider is stored on the holder, and onBindViewHolder reads it back from there
        // instead of from the adapter.
        return SkeletonGridViewHolder(
            containerSizeProvider,
            binding,
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates SkeletonGridViewHolder.
        val viewHolder = (holder as SkeletonGridViewHolder)
        val item = getItem(position)
        resolveSafely {
            viewHolder.binding.skeletonItem.bind(
                containerSizeProvider = viewHolder.containerSizeProvider,
                viewType = BlazeViewType.GRID_VIEW,
                widgetLayout = item,
            )
        }
    }
}
