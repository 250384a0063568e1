/*
 * Contract for fetching a stories payload for a feed type, widget and broadcaster, wrapped in
 * BlazeResult.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType

interface StoriesRepository {
    suspend fun fetchStories(
        feedType: BlazeDataSourceType,
        widgetId: String,
        broadcasterId: String,
        isDataStoriesActive: Boolean,
        isRefresh: Boolean = false
    ): BlazeResult<FetchStoriesPayload>
}
