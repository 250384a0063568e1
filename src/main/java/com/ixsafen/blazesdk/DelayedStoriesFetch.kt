/*
 * After waiting delayMillis, refetches a widget's stories using the data source, cache key and
 * caching flag held in the repository's cache entry for widgetId; if there is no entry, nothing is
 * fetched.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.stories.StoriesRepositoryImpl
import kotlinx.coroutines.delay

internal object DelayedStoriesFetch {
    suspend fun fetch(delayMillis: Long, widgetId: String) {
        // Failures from the wait or the fetch are reported to the global catcher instead of
        // reaching the caller.
        try {
            delay(timeMillis = delayMillis)
            val repo = StoriesRepositoryImpl
            val cacheEntry = try {
                val fResult = StoriesRepositoryImpl.widgetCacheEntries[widgetId]
                fResult
            } catch (ex: Throwable) {
                BlazeSDK.globalThrowableCatcher.invoke(ex, null)
                null
            }
            if (cacheEntry == null) return
            repo.fetchStories(
                dataSourceType = cacheEntry.dataSourceType,
                widgetId = widgetId,
                cacheKey = cacheEntry.cacheKey,
                shouldCache = cacheEntry.shouldCache
            )
        } catch (ex: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(ex, null)
        }
    }
}
