/*
 * Builds backend ApiEvent records from either an EventPayload or an Event, adding a fresh random
 * UUID plus the app version and device id read from ICAnalytics. The payload path formats its own
 * timestamps from a clock value, while the Event path copies the timestamps already on the event.
 */
package com.cysanix.analytics.core.data.mappers

import com.cysanix.analytics.core.BACKEND_DATE_FORMAT
import com.cysanix.analytics.core.ICAnalytics
import com.cysanix.analytics.core.data.models.ApiEvent
import com.cysanix.analytics.core.domain.models.Event
import com.cysanix.analytics.core.domain.models.EventPayload
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID

object ApiEventMapper {
    /**
     * Created and sent timestamps are the same instant, so passing now fixes both.
     */
    @Deprecated("Use specific AnalyticsEvent instead")
    fun map(eventPayload: EventPayload, now: ZonedDateTime = ZonedDateTime.now()): ApiEvent {
        val uuid = UUID.randomUUID().toString()
        val versionName = ICAnalytics.appVersion
        val responseFormatter = DateTimeFormatter.ofPattern(BACKEND_DATE_FORMAT)
        // withZoneSameInstant keeps the moment and only shifts the offset, so 10:00+02:00 becomes
        // 08:00 UTC before formatting.
        val createdTimestamp = now.withZoneSameInstant(ZoneId.of("UTC")).format(responseFormatter)
        val sentTimestamp = now.withZoneSameInstant(ZoneId.of("UTC")).format(responseFormatter)

        return ApiEvent(
            uuid,
            eventPayload.eventType,
            createdTimestamp,
            sentTimestamp,
            ICAnalytics.deviceId,
            versionName,
            eventPayload.sourceSystem,
            eventPayload.sourceSystemId,
            eventPayload.externalId,
            eventPayload.campaignCodes,
            eventPayload.metaData,
            eventPayload.parentSourceSystem,
            eventPayload.parentSourceSystemId
        )
    }

    fun map(event: Event): ApiEvent {
        // Each call draws a new UUID, so mapping one Event twice gives two different ids.
        val uuid = UUID.randomUUID().toString()
        val versionName = ICAnalytics.appVersion
        // Timestamps pass through as stored, with no reformatting here.
        val createdTimestamp = event.createdTimestamp
        val sentTimestamp = event.sentTimestamp

        return ApiEvent(
            uuid,
            event.eventType,
            createdTimestamp,
            sentTimestamp,
            ICAnalytics.deviceId,
            versionName,
            event.sourceSystem,
            event.sourceSystemId,
            event.externalId,
            event.campaignCodes,
            event.metadata,
            event.parentSourceSystem,
            event.parentSourceSystemId
        )
    }
}
