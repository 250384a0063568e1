/*
 * Base model for analytics events: subclasses supply the type, source and payload fields, while
 * the id, UTC timestamps, device id and app version are filled in once when each instance is
 * constructed.
 */
package com.cysanix.analytics.core.domain.models

import com.cysanix.analytics.core.BACKEND_DATE_FORMAT
import com.cysanix.analytics.core.ICAnalytics
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID

typealias MetadataMap = Map<String, String>

abstract class Event {
    abstract val eventType: EventType
    abstract val sourceSystem: String
    abstract val sourceSystemId: String?
    abstract val parentSourceSystem: String?
    abstract val parentSourceSystemId: String?
    abstract val metadata: MetadataMap?
    abstract val externalId: String?
    abstract val campaignCodes: List<String>?

    open val eventId = UUID.randomUUID().toString()
    // Converts the current time to UTC and formats it with BACKEND_DATE_FORMAT; sentTimestamp
    // comes from its own now() call, so the two can differ slightly.
    open val createdTimestamp: String = ZonedDateTime.now()
        .withZoneSameInstant(ZoneId.of("UTC"))
        .format(
            DateTimeFormatter.ofPattern(BACKEND_DATE_FORMAT)
        )
    open val sentTimestamp: String = ZonedDateTime.now()
        .withZoneSameInstant(ZoneId.of("UTC"))
        .format(
            DateTimeFormatter.ofPattern(BACKEND_DATE_FORMAT)
        )
    // Read from ICAnalytics during construction, so a later change there leaves events that were
    // already built unchanged.
    open val deviceId: String = ICAnalytics.deviceId
    open val appVersion: String = ICAnalytics.appVersion
}
