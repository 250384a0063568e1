package com.ixsafen.blazesdk

import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.core.skeletons.SkeletonItemCustomView
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeViewType
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetLayout

/**
 * The item view is the binding's constraintRoot, so both come from one inflation.
 */
internal class SkeletonViewHolder(
    val containerSizeProvider: ContainerSizeProvider,
    val binding: SkeletonItemBinding,
) : RecyclerView.ViewHolder(binding.constraintRoot)

/** The row adapter's names for this holder and for binding its skeleton. */
internal typealias SkeletonRowViewHolder = SkeletonViewHolder

// The provider is typed nullable only so this signature differs from the holder's constructor.
internal fun SkeletonRowViewHolder(parent: ContainerSizeProvider?, binding: SkeletonItemBinding) = SkeletonViewHolder(parent!!, binding)

internal fun SkeletonItemCustomView.bind(parent: ContainerSizeProvider, viewType: BlazeViewType, widgetLayout: BlazeWidgetLayout) =
    bind(containerSizeProvider = parent, viewType = viewType, widgetLayout = widgetLayout)
