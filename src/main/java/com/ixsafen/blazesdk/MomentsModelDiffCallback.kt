package com.ixsafen.blazesdk

import android.annotation.SuppressLint

import androidx.recyclerview.widget.DiffUtil

import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel

internal object MomentsModelDiffCallback : DiffUtil.ItemCallback<MomentsModel> () {
    /**
     * Items match by id, so an equal id on a new object counts as the same item.
     */
    override fun areItemsTheSame(oldItem: MomentsModel, newItem: MomentsModel): Boolean = oldItem.id == newItem.id

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: MomentsModel, newItem: MomentsModel): Boolean = false
}
