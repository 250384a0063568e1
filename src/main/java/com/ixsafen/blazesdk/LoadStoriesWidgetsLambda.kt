package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.stories.StoriesRepositoryImpl

internal class LoadStoriesWidgetsLambda(val `this$0`: StoriesWidgetViewModel) : suspend (String) -> Unit {

    override suspend fun invoke(p1: String) {
        val newValue = (`this$0`.getRepository() as StoriesRepositoryImpl).fetchStories(`this$0`.getWidgetId())
        try {
            // Keeps the first maxDisplayItemsCount stories, e.g. 10 with max 4 gives 4; empty is
            // checked first because first() throws otherwise.
            val loaded = if (newValue.isEmpty()) emptyList() else newValue.chunked(`this$0`.theme.widgetLayout.maxDisplayItemsCount).first()
            `this$0`.widgetState.postValue(Loaded(loaded))
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }
}
