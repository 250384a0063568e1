package com.ixsafen.blazesdk

import android.util.Log

/**
 * Stand-in for the comScore measurement the stories player reports to (a measurement service is
 * not rebuilt): it stores each viewed page's story index and notes the end of a player's session,
 * leaving the stories its entry's widget holds.
 */
internal class ComScoreRepository {
    /** Stores [item]'s page as viewed and its story's start index through [viewModel]'s stories. */
    suspend fun updateStoryIndex(item: BlazePlayableItem, viewModel: StoryPlayerViewModel) =
        StoryIndexUpdater(item, viewModel).update()

    /** The player of [entryId] is gone; the stand-in only logs it. */
    fun onPlayerDestroyed(entryId: String) {
        Log.d("BlazeSDK", "stories player of $entryId destroyed")
    }
}
