/*
 * Sends raw EventPayload lists through the data source's sendEvents rather than
 * sendAnalyticsEvents, and both the class and its operator are deprecated.
 */
package com.cysanix.analytics.core.domain.usecase

import com.cysanix.analytics.core.ICAnalytics
import com.cysanix.analytics.core.domain.AnalyticsDataSource
import com.cysanix.analytics.core.domain.models.EventPayload
import javax.inject.Inject

@Deprecated("Use SendAnalyticsEventsUseCase", replaceWith = ReplaceWith("SendAnalyticsEventsUseCase"))
class SendBatchEventsUseCase @Inject internal constructor(
    private val analyticsDataSource: AnalyticsDataSource
) {

    @Deprecated("Use specific AnalyticsEvent instead")
    suspend operator fun invoke(
        events: List<EventPayload>
    ) {
        // handleAuthTokenRequest runs on every invocation while the arguments are evaluated, so
        // each batch gets its request id just before the send.
        analyticsDataSource.sendEvents(
            events = events,
            requestId = ICAnalytics.handleAuthTokenRequest(),
        )
    }
}
