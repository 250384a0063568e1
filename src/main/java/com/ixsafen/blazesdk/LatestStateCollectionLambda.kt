/*
 * Hands each playable state to a PlayerStateCollector; a newer state cancels handling still
 * running.
 */
package com.ixsafen.blazesdk

import kotlinx.coroutines.flow.collectLatest

internal class LatestStateCollectionLambda(private val fragment: StoriesFragment) {

    suspend fun collect() {
        fragment.storiesViewModel.playableStateFlow.collectLatest(
            PlayerStateCollector(fragment)
        )
    }
}
