/*
 * Collects the stories view model's started flow with collectLatest, so a newer value cancels the
 * carousel action still running for an older one.
 */
package com.ixsafen.blazesdk

import kotlinx.coroutines.flow.collectLatest

internal class ObserveLatestStoryState(
    private val fragment: StoriesFragment
) : suspend () -> Unit {
    override suspend fun invoke() = run()


    suspend fun run() {
        fragment.storiesViewModel.isStartedFlow.collectLatest(CarouselVisibilityAction(fragment))
    }
}
