/*
 * Fetches stories for the view model's widget id, keeps at most maxDisplayItemsCount of them and
 * posts them to widgetState as Loaded.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.stories.StoriesRepositoryImpl

internal class LoadStoriesWidgetsLambda(val viewModel: StoriesWidgetViewModel) : suspend (String) -> Unit {

    override suspend fun invoke(p1: String) {
        val newValue = (viewModel.getRepository() as StoriesRepositoryImpl).fetchStories(viewModel.getWidgetId())
        try {
            // The code keeps the first chunk: 7 stories with a maximum of 3 give the first 3. The
            // empty check avoids calling first() on no chunks. A non-positive maximum makes
            // chunked throw, which ends in the catch.
            val loaded = if (newValue.isEmpty()) emptyList() else newValue.chunked(viewModel.theme.widgetLayout.maxDisplayItemsCount).first()
            viewModel.widgetState.postValue(Loaded(loaded))
        } catch (e: Throwable) {
            // Errors from fetchStories are raised outside the try, so this catch does not handle
            // them.
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }
}
