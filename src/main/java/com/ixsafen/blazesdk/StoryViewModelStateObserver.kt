/*
 * Suspends while collecting player status for its fragment; collectLatest cancels unfinished
 * handling whenever a newer status arrives.
 */
package com.ixsafen.blazesdk

import kotlinx.coroutines.flow.collectLatest

internal class StoryViewModelStateObserver(private val owner: StoriesFragment) {

    suspend fun observe() {
        owner.storiesViewModel.playerStatusFlow.collectLatest(
            LatestStateCollector2(owner, null)
        )
    }
}
