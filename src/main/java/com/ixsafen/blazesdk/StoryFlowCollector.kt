package com.ixsafen.blazesdk

import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the latest overlay state updates.
 *
 * @property owner Fragment that owns this collector.
 */
internal class StoryFlowCollector(private val owner: StoriesFragment) {

    suspend fun collect() {
        // A newer overlay state cancels the effect still running for the previous one.
        owner.storiesViewModel.overlayStateFlow.collectLatest {
            StoriesPlayerEffect(owner).invoke(it)
        }
    }
}
