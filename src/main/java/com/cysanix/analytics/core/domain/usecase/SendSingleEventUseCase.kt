/*
 * Sends one analytics event at once by wrapping it in a one-item list for the data source's batch
 * send call.
 */
package com.cysanix.analytics.core.domain.usecase

import com.cysanix.analytics.core.ICAnalytics
import com.cysanix.analytics.core.domain.AnalyticsDataSource
import com.cysanix.analytics.core.domain.models.EventPayload
import javax.inject.Inject

/**
 * Class to send events off one at a time, instead of batching
 */
@Deprecated(
    "Use SendAnalyticsEventsUseCase",
    ReplaceWith("SendAnalyticsEventsUseCase")
)
class SendSingleEventUseCase @Inject constructor(
    private val analyticsDataSource: AnalyticsDataSource,
) {
    suspend operator fun invoke(eventPayload: EventPayload) {
        // A token is requested on every call, before the send, since nothing here keeps one
        // between calls.
        analyticsDataSource.sendEvents(
            token = ICAnalytics.handleAuthTokenRequest(),
            payload = listOf(eventPayload)
        )
    }
}
