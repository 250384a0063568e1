/*
 * Sends a batch of do-not-track event objects with the SDK API key, returning null when no
 * analytics API exists.
 */
package com.ixsafen.blazesdk

import com.google.gson.JsonObject
import retrofit2.Response

internal class SendDoNotTrackEventsJob(private val requests: List<JsonObject>) {
    suspend fun send(): Response<Unit>? {
        return AnalyticsState.analyticsApi?.sendDoNotTrackEvents(
            apiKey = BlazeSDK.apiKey,
            events = requests
        )
    }
}
