package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.stories.models.ui.BlazeAdInfoModel
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel

/**
 * indexInArray defaults to -1 when no position is given. playables and lastPlayingPlayable can be
 * replaced after creation.
 */
internal data class BlazePlaylist(
    val id: String,
    var playables: MutableList<BlazePlayableItem>,
    var lastPlayingPlayable: BlazePlayableItem?,
    var indexInArray: Int = -1,
    val isRead: Boolean = false,
    val adInfo: BlazeAdInfoModel? = null,
    val story: StoryModel? = null,
) {

    // Index of the last playing playable in the list, or 0 when it is not found.
    internal val lastPlayingIndex: Int
        get() = playables.indexOfFirst { item -> item.id == lastPlayingPlayable?.id }.takeIf { index -> index >= 0 }
            ?: 0

    fun getLastPlayingIndex(): Int = lastPlayingIndex

    /** A copy holding [playables], for callers that build them as a read-only list. */
    fun copy(playables: List<BlazePlayableItem>): BlazePlaylist = copy(playables = playables.toMutableList())
}
