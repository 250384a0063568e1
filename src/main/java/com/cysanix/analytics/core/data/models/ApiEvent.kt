/*
 * Defines a serializable event record whose fields all override properties of Event, so decoded
 * payloads can be used wherever an Event is expected.
 */
package com.cysanix.analytics.core.data.models

import com.cysanix.analytics.core.domain.models.Event
import com.cysanix.analytics.core.domain.models.EventType
import kotlinx.serialization.Serializable

/**
 * No parameter has a default, so with the default Json settings every key must be present when
 * decoding, including the nullable ones.
 */
@Serializable
data class ApiEvent(
    override val eventId: String,
    override val eventType: EventType,
    override val createdTimestamp: String,
    override val sentTimestamp: String,
    override val deviceId: String,
    override val appVersion: String,
    override val sourceSystem: String,
    override val sourceSystemId: String?,
    override val externalId: String?,
    override val campaignCodes: List<String>?,
    override val metadata: Map<String, String>?,
    override val parentSourceSystem: String?,
    override val parentSourceSystemId: String?
) : Event()
