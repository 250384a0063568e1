/*
 * Tells DiffUtil that no old and new BlazeWidgetLayout are the same item. Every list update is
 * therefore applied as removals plus insertions, and every row is rebound.
 */
package com.ixsafen.blazesdk

import androidx.recyclerview.widget.DiffUtil

import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetLayout

internal object BlazeWidgetLayoutDiffCallback : DiffUtil.ItemCallback<BlazeWidgetLayout>() {
    /** The callback, as the skeleton adapters name it. */
    val instance get() = this

    override fun areItemsTheSame(oldItem: BlazeWidgetLayout, newItem: BlazeWidgetLayout): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: BlazeWidgetLayout, newItem: BlazeWidgetLayout): Boolean {
        return false
    }
}
