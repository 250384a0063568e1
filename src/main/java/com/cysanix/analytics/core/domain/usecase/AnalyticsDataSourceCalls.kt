package com.cysanix.analytics.core.domain.usecase

import com.cysanix.analytics.core.domain.AnalyticsDataSource
import com.cysanix.analytics.core.domain.models.Event
import com.cysanix.analytics.core.domain.models.EventPayload

// The use cases pass the auth token as requestId or token, and the events as payload.
internal suspend fun AnalyticsDataSource.sendAnalyticsEvents(events: List<Event>, requestId: String?) =
    sendAnalyticsEvents(authToken = requestId, events = events)

internal suspend fun AnalyticsDataSource.sendEvents(events: List<EventPayload>, requestId: String?) =
    sendEvents(authToken = requestId, events = events)

internal suspend fun AnalyticsDataSource.sendEvents(token: String?, payload: List<EventPayload>) =
    sendEvents(authToken = token, events = payload)
