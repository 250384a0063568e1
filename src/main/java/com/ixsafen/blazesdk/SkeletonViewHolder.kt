package com.ixsafen.blazesdk

import androidx.recyclerview.widget.RecyclerView

/**
 * The item view is the binding's constraintRoot, so both come from one inflation.
 */
internal class SkeletonViewHolder(
    val containerSizeProvider: ContainerSizeProvider,
    val binding: SkeletonItemBinding,
) : RecyclerView.ViewHolder(binding.constraintRoot)
