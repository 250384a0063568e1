/*
 * Sends analytics events to the remote service. Each method maps domain events to API models on
 * the default dispatcher, then switches to the IO dispatcher to post the whole list as one
 * ApiEvents batch. The two entry points share this path and differ only in the input type they
 * map.
 */
package com.cysanix.analytics.core.data

import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.analytics.core.data.mappers.ApiEventMapper
import com.cysanix.analytics.core.data.models.ApiEvents
import com.cysanix.analytics.core.domain.AnalyticsDataSource
import com.cysanix.analytics.core.domain.models.Event
import com.cysanix.analytics.core.domain.models.EventPayload
import kotlinx.coroutines.withContext

class AnalyticsRepository(
    private val service: AnalyticsService,
    private val dispatchers: CoroutineDispatchers
) : AnalyticsDataSource {

    @Deprecated("Use sendAnalyticsEvents instead")
    override suspend fun sendEvents(clientId: String, authToken: String?, events: List<EventPayload>) {
        // Both withContext calls suspend the caller until they finish, so this returns only after
        // the request completes or throws.
        withContext(dispatchers.default) {
            val apiEvents = events.map { ApiEventMapper.map(it) }
            withContext(dispatchers.io) {
                service.sendEvent(authToken, clientId, ApiEvents(apiEvents))
            }
        }
    }

    override suspend fun sendAnalyticsEvents(clientId: String, authToken: String?, events: List<Event>) {
        withContext(dispatchers.default) {
            // An empty list is not skipped and still posts an empty batch.
            val apiEvents = events.map { ApiEventMapper.map(it) }
            withContext(dispatchers.io) {
                service.sendEvent(authToken, clientId, ApiEvents(apiEvents))
            }
        }
    }
}
