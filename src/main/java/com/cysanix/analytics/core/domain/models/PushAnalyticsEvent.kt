/*
 * Models an open event from the push source system, keyed by a required external id, with metadata
 * left optional.
 */
package com.cysanix.analytics.core.domain.models

import com.cysanix.analytics.core.SOURCE_SYSTEM_ANALYTICS_PUSH

data class PushAnalyticsEvent(
    override val externalId: String,
    override val metadata: Map<String, String>? = null,
    override val parentSourceSystem: String? = null,
    override val parentSourceSystemId: String? = null
) : Event() {
    /**
     * These body properties start null, stay mutable, and are excluded from data class equality
     * and copy.
     */
    override var sourceSystemId: String? = null
    override var campaignCodes: List<String>? = null
    override val eventType: EventType = EventType.OPEN
    override val sourceSystem: String = SOURCE_SYSTEM_ANALYTICS_PUSH
}
