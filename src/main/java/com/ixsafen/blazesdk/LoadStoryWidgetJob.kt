/*
 * Opens a story for the player: a cached story list for the playlist wins, and otherwise the story
 * is fetched by id and the first result is opened.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType

@Suppress("unchecked_cast")
internal suspend fun StoryPlayerViewModel.loadStoryWidget(
    widgetId: String?,
    dataSourceId: String,
    widgetAdsType: BlazeStoriesAdsConfigType,
) {
    // A null widget id ends the call without opening anything.
    val storyId = widgetId ?: return
    val playlist = playlistId
    val repository = storiesRepository
    val cachedEntry = repository.getStories(playlist)

    // With cached stories present, the first one is opened and no fetch is made.
    if (cachedEntry.isNotEmpty()) {
        openStory(cachedEntry.first(), dataSourceId, widgetAdsType)
    } else {
        // A failure is rethrown with its message and exception, and a result of any other type is
        // ignored.
        when (
            val result = SyncDependencies.storiesRepository.loadStories(
                BlazeDataSourceType.Ids(listOf(storyId)),
                storyId,
                entryId,
                true,
                true,
            )
        ) {
            is SuccessResult -> {
                // An empty result list becomes a no-content error instead of opening nothing.
                val lastViewedStory =
                    (result.value as List<StoryModel>).firstOrNull() ?: throw RuntimeException(
                        errorResult(Domain.PLAYER, Code.NO_AVAILABLE_CONTENT_FOR_DATA_SOURCE).toString()
                    )
                openStory(lastViewedStory, dataSourceId, widgetAdsType)
            }

            is FailureResult -> throw RuntimeException(result.errorMessage, result.exception)
            else -> {}
        }
    }
}
