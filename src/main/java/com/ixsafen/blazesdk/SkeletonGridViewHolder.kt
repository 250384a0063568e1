/*
 * Holds the binding and size provider for a placeholder grid cell and adds no binding logic.
 */
package com.ixsafen.blazesdk

import androidx.recyclerview.widget.RecyclerView

internal class SkeletonGridViewHolder(
    val containerSizeProvider: ContainerSizeProvider,
    val binding: SkeletonItemBinding2,
) :
    RecyclerView.ViewHolder(binding.root)
