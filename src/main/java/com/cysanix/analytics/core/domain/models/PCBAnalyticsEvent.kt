/*
 * Models a request event whose source system is SOURCE_SYSTEM_ANALYTICS_PROMOBLOCKS. It folds four
 * optional private constructor values into a fixed metadata map, so callers read them only through
 * that map.
 */
package com.cysanix.analytics.core.domain.models

import com.cysanix.analytics.core.ANALYTICS_META_DATA_CONTENT_TYPE
import com.cysanix.analytics.core.ANALYTICS_META_DATA_PLACEMENT_ID
import com.cysanix.analytics.core.ANALYTICS_META_DATA_RULESET_ID
import com.cysanix.analytics.core.ANALYTICS_META_DATA_RULESET_NAME
import com.cysanix.analytics.core.SOURCE_SYSTEM_ANALYTICS_PROMOBLOCKS

data class PCBAnalyticsEvent(
    override val sourceSystemId: String,
    override val campaignCodes: List<String>,
    private val contentType: String?,
    private val rulesetId: String?,
    private val rulesetName: String?,
    private val placementId: String?,
    override val parentSourceSystem: String? = null,
    override val parentSourceSystemId: String? = null
) : Event() {
    /**
     * This is declared in the body, so it can change after construction and is left out of the
     * data class equals, hashCode and copy; a copied instance starts with null.
     */
    override var externalId: String? = null
    override val eventType: EventType = EventType.REQUEST
    override val sourceSystem: String = SOURCE_SYSTEM_ANALYTICS_PROMOBLOCKS
    /**
     * Built once at construction, the map always holds all four keys, and a null input becomes an
     * empty string; rulesetId = null, for example, stores "" under the ruleset id key.
     */
    override val metadata: Map<String, String> = mapOf(
        ANALYTICS_META_DATA_CONTENT_TYPE to (contentType ?: ""),
        ANALYTICS_META_DATA_RULESET_ID to (rulesetId ?: ""),
        ANALYTICS_META_DATA_RULESET_NAME to (rulesetName ?: ""),
        ANALYTICS_META_DATA_PLACEMENT_ID to (placementId ?: "")
    )
}
