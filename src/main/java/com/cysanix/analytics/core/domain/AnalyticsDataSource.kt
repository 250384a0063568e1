/*
 * Contract for delivering analytics events for a client, with an optional auth token: sendEvents
 * takes flat EventPayload values and is deprecated, while sendAnalyticsEvents takes Event objects.
 */
package com.cysanix.analytics.core.domain

import com.cysanix.analytics.core.ICAnalytics
import com.cysanix.analytics.core.domain.models.Event
import com.cysanix.analytics.core.domain.models.EventPayload

interface AnalyticsDataSource {
    @Deprecated("Use specific AnalyticsEvent instead")
    suspend fun sendEvents(
        clientId: String = ICAnalytics.clientId,
        authToken: String?,
        events: List<EventPayload>
    )

    suspend fun sendAnalyticsEvents(
        clientId: String = ICAnalytics.clientId,
        authToken: String?,
        events: List<Event>
    )

}
