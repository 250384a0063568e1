/*
 * Feeds the view model's stateFlow to an AdViewTrackerLambda; a new state cancels unfinished
 * handling of the last.
 */
package com.ixsafen.blazesdk

import kotlinx.coroutines.flow.collectLatest

class CollectLatestLambda(private val viewModel: StoryPlayerViewModel) {
    suspend operator fun invoke() {
        viewModel.stateFlow.collectLatest(
            AdViewTrackerLambda(
                viewModel
            )
        )
    }
}
