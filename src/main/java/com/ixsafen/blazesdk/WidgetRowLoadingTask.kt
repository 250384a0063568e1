/*
 * Fetches the stories for the widget and posts the first chunk as Loaded rows; when there are no
 * stories, it reports a false state change instead.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.stories.StoriesRepositoryImpl

internal class WidgetRowLoadingTask(private val owner: WidgetsViewModel) {
    suspend operator fun invoke() {
        val repository = owner.getRepository() as StoriesRepositoryImpl
        val stories = repository.getStoriesForWidget(owner.getWidgetId())

        if (stories.isNotEmpty()) {
            try {
                // With 10 stories and a maximum of 4, only stories 0–3 are posted; a maximum under
                // 1 makes chunked throw.
                val chunk = stories.chunked(owner.theme.widgetLayout.maxDisplayItemsCount).first()
                owner.rowsLiveData.postValue(Loaded(chunk))
            } catch (e: Throwable) {
                BlazeSDK.globalThrowableCatcher(e, null)
            }
        } else {
            owner.notifyStateChanged(false)
        }
    }
}
