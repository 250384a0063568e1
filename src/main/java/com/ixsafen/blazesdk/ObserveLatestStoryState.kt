package com.ixsafen.blazesdk

import kotlinx.coroutines.flow.collectLatest

internal class ObserveLatestStoryState(
    private val viewModel: StoriesFragment
) : suspend () -> Unit {
    override suspend fun invoke() = run()


    suspend fun run() {
        // collectLatest cancels a still-running CarouselVisibilityAction when isStartedFlow emits
        // a newer value.
        viewModel.storiesViewModel.isStartedFlow.collectLatest(CarouselVisibilityAction(viewModel))
    }
}
