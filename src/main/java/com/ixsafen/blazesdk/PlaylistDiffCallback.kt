/*
 * Tells DiffUtil that two playlists are the same row when their ids match, and that the row can
 * skip rebinding only when the playlists are equal.
 */
package com.ixsafen.blazesdk

import androidx.recyclerview.widget.DiffUtil

/**
 * DiffUtil callback for playlist items
 */
internal object PlaylistDiffCallback : DiffUtil.ItemCallback<BlazePlaylist>() {
    override fun areItemsTheSame(oldItem: BlazePlaylist, newItem: BlazePlaylist): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: BlazePlaylist, newItem: BlazePlaylist): Boolean = oldItem == newItem
}
