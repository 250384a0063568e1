/*
 * Uses equality for both identity and contents, so a changed slide counts as a different item
 * rather than an updated one.
 */
package com.ixsafen.blazesdk

import androidx.recyclerview.widget.DiffUtil

internal object FirstTimeSlideDiffCallback : DiffUtil.ItemCallback<FirstTimeSlideModel>() {
    override fun areItemsTheSame(
        oldItem: FirstTimeSlideModel,
        newItem: FirstTimeSlideModel,
    ): Boolean = oldItem == newItem

    override fun areContentsTheSame(
        oldItem: FirstTimeSlideModel,
        newItem: FirstTimeSlideModel,
    ): Boolean = oldItem == newItem
}
