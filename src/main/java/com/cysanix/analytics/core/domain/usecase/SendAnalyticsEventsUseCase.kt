/*
 * Forwards typed events to the analytics data source and calls ICAnalytics.handleAuthTokenRequest
 * for a request id on every send.
 */
package com.cysanix.analytics.core.domain.usecase

import com.cysanix.analytics.core.ICAnalytics
import com.cysanix.analytics.core.domain.AnalyticsDataSource
import com.cysanix.analytics.core.domain.models.Event
import javax.inject.Inject

class SendAnalyticsEventsUseCase @Inject internal constructor(
    private val analyticsDataSource: AnalyticsDataSource
) {
    /**
     * Wraps the single event in a one-element list and returns whatever sendAnalyticsEvents
     * returns.
     */
    suspend operator fun invoke(
        event: Event,
    ) = analyticsDataSource.sendAnalyticsEvents(
        events = listOf(event),
        requestId = ICAnalytics.handleAuthTokenRequest(),
    )

    /**
     * Unlike the single-event overload, this one drops the send result and returns Unit.
     */
    suspend operator fun invoke(
        events: List<Event>,
    ) {
        analyticsDataSource.sendAnalyticsEvents(
            events = events,
            requestId = ICAnalytics.handleAuthTokenRequest(),
        )
    }

}
