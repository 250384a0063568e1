package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.analytics.models.AnalyticsEvent
import com.ixsafen.blazesdk.core.networking.apis.AnalyticsApi

import retrofit2.Response

/**
 * Sends a batch of analytics events.
 * Returns null when the analytics service has not been set up.
 */
internal class AnalyticsEventSender(
    private val events: List<AnalyticsEvent>
) {
    suspend fun send(): Response<Unit>? {
        // When the service is unset, no request is made and the caller gets null instead of a
        // response.
        val api: AnalyticsApi = AnalyticsState.service ?: return null
        return api.sendTrackEvents(apiKey = BlazeSDK.apiKey, events = events)
    }
}
