package com.cysanix.analytics.core.domain.models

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
    override var externalId: String? = null
    override val eventType: EventType = EventType.REQUEST
    override val sourceSystem: String = "PROMOBLOCKS"
    /**
     * Built once at construction, so later changes to externalId never reach it. Null inputs
     * become empty strings, so all four keys are always present.
     */
    override val metadata: Map<String, String> = mapOf(
        "contentType" to (contentType ?: ""),
        "rulesetId" to (rulesetId ?: ""),
        "rulesetName" to (rulesetName ?: ""),
        "placementId" to (placementId ?: "")
    )
}
