package com.cysanix.analytics.core.domain.models

/**
 * Flat form taken by sendEvents. metaData may be null, as Event.metadata may.
 */
@Deprecated("Use specific AnalyticsEvent instead")
data class EventPayload(
    val eventType: EventType,
    val sourceSystem: String,
    val sourceSystemId: String?,
    val externalId: String?,
    val campaignCodes: List<String>? = null,
    val metaData: Map<String, String>? = null,
    val parentSourceSystem: String? = null,
    val parentSourceSystemId: String? = null
)
