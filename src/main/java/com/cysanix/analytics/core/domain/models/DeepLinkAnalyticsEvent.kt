/*
 * Deep-link click event that stores its link string as metadata under the key "deepLink" and fixes
 * the type to DEEP_LINK_CLICK and the source system to SOURCE_SYSTEM_ANALYTICS_PUSH, with no
 * campaign codes or source id.
 */
package com.cysanix.analytics.core.domain.models

import com.cysanix.analytics.core.SOURCE_SYSTEM_ANALYTICS_PUSH

/**
 * As a data class, its equality and copy use only the four constructor values, so two instances
 * with equal arguments compare equal even though their inherited eventId values differ.
 */
data class DeepLinkAnalyticsEvent (
    override val externalId: String,
    private val deepLinkString: String,
    override val parentSourceSystem: String? = null,
    override val parentSourceSystemId: String? = null
) : Event() {
    override val campaignCodes: List<String>?
        get() = null
    override val eventType: EventType
        get() = EventType.DEEP_LINK_CLICK
    override val metadata: Map<String, String> = mapOf(
        "deepLink" to deepLinkString
    )
    override val sourceSystem: String
        get() = SOURCE_SYSTEM_ANALYTICS_PUSH
    override val sourceSystemId: String?
        get() = null
}
