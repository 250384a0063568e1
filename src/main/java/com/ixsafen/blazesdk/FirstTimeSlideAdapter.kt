/*
 * Lists FirstTimeSlideModel items in a RecyclerView, with list diffs done by
 * FirstTimeSlideDiffCallback, which it reaches through ItemDiffCallback3. Each row is a
 * FirstTimeSlideViewHolder over a freshly inflated FirstTimeSlideItemBinding, and binding passes
 * the item at the position to that holder.
 */
package com.ixsafen.blazesdk

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

internal class FirstTimeSlideAdapter :
    ListAdapter<FirstTimeSlideModel, RecyclerView.ViewHolder>(ItemDiffCallback3.instance) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // The binding is inflated with attachToParent false because RecyclerView attaches the item
        // view itself.
        val binding = FirstTimeSlideItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FirstTimeSlideViewHolder(binding)
    }

    /**
     * The cast below holds because onCreateViewHolder only creates FirstTimeSlideViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FirstTimeSlideViewHolder).bind(getItem(position))
    }
}

/** The slides' diff callback, under the name the adapter reads it. */
internal object ItemDiffCallback3 { val instance = FirstTimeSlideDiffCallback }
