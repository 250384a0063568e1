package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.models.BlazeResult

/**
 * Fetches stories for the widget, caches them on success and posts an error state on failure.
 */
internal class StoriesFetchCoroutine(
    private val viewModel: StoriesWidgetViewModel
) {

    /**
     * Clears loadEventSent before fetching, so a load event can be sent again for this fetch.
     */
    suspend operator fun invoke() {
        viewModel.loadEventSent = false

        when (val result = viewModel.repository.fetchStories(viewModel.dataSourceType, viewModel.widgetId, viewModel.widgetId, viewModel.shouldCache)) {
            is SuccessResult -> {

                // Successful stories are mapped to story groups and cached at the view model's
                // caching level. No widget state is posted on this path.
                result.data.map { story -> StoryMapper.toStoryGroup(story) }.also {
                    StoryListUtils.cacheStories(it, viewModel.cachingLevel)
                }

            }

            is FailureResult -> viewModel.stateLiveData.postValue(
                BlazeErrorState(
                    BlazeResult.Error(
                        message = "Failed to load stories"
                    )
                )
            )
        }

        // Reached only when the when completes without throwing. It then lets a new refresh job be
        // started.
        viewModel.refreshJob = null
    }
}
