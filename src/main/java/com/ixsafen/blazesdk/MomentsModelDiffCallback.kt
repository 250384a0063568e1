package com.ixsafen.blazesdk

import android.annotation.SuppressLint

import androidx.recyclerview.widget.DiffUtil

import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel

internal object MomentsModelDiffCallback : DiffUtil.ItemCallback<MomentsModel> () {
    /**
     * This also requires the same instance, so an equal id on a new object counts as a different
     * item.
     */
    override fun areItemsTheSame(oldItem: MomentsModel, newItem: MomentsModel): Boolean = oldItem.id == newItem.id && oldItem === newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: MomentsModel, newItem: MomentsModel): Boolean = false
}
