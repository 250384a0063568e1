package com.ixsafen.blazesdk

import androidx.recyclerview.widget.RecyclerView

/**
 * Holds only the skeleton binding and has no bind method.
 */
internal class ContainerViewHolder(
    private val containerSizeProvider: ContainerSizeProvider,
    private val binding: SkeletonItemBinding2,
) :
    RecyclerView.ViewHolder(binding.root)
