/*
 * Builds the PCB analytics payload for a campaign, or for a placement through the campaign it
 * holds. Both builders return null when the campaign metadata has tracking disabled. Both fill the
 * same fields through the private helper below, which renames arguments onto the event's own
 * fields. Only the placement version sets a placement id, and the extension forms just delegate.
 */
@file:JvmName("TrackingKt")

package com.cysanix.bridge.core.utils

import com.cysanix.analytics.core.domain.models.PCBAnalyticsEvent
import com.cysanix.bridge.core.domain.models.BridgeCampaign
import com.cysanix.bridge.core.domain.models.BridgePlacement

fun createPcbTrackingEventPayload(campaign: BridgeCampaign): PCBAnalyticsEvent? {
    return PCBAnalyticsEvent(
        campaignInstanceId = campaign.campaignMetadata.id,
        resultGroup = campaign.campaignCodes,
        sourceSystemId = campaign.contentBlock.contentType?.name,
        sourceSystem = campaign.rulesetId,
        sourceSystemVersion = campaign.rulesetName,
        metadata = null
    ).takeIf {
        campaign.campaignMetadata.trackingEnabled
    }
}

/**
 * A placement without a campaign yields null before any event is built; otherwise the event is
 * dropped the same way when tracking is off.
 */
fun createPcbTrackingEventPayload(placement: BridgePlacement): PCBAnalyticsEvent? {
    return placement.campaign?.let {
        PCBAnalyticsEvent(
            campaignInstanceId = it.campaignMetadata.id,
            resultGroup = it.campaignCodes,
            sourceSystemId = it.contentBlock.contentType?.name,
            sourceSystem = it.rulesetId,
            sourceSystemVersion = it.rulesetName,
            metadata = placement.id
        ).takeIf { _ ->
            it.campaignMetadata.trackingEnabled
        }
    }
}

/**
 * JvmName keeps this extension from compiling to the same JVM signature as the top-level function
 * that takes a campaign; the next one does the same for placements.
 */
@JvmName("campaignPcbTrackingEventPayload")
fun BridgeCampaign.createPcbTrackingEventPayload(): PCBAnalyticsEvent? = createPcbTrackingEventPayload(this)

@JvmName("placementPcbTrackingEventPayload")
fun BridgePlacement.createPcbTrackingEventPayload(): PCBAnalyticsEvent? = createPcbTrackingEventPayload(this)

// The event under the argument names the payloads above use.
private fun PCBAnalyticsEvent(
    campaignInstanceId: String,
    resultGroup: List<String>,
    sourceSystemId: String?,
    sourceSystem: String?,
    sourceSystemVersion: String?,
    metadata: String?
) = PCBAnalyticsEvent(
    sourceSystemId = campaignInstanceId,
    campaignCodes = resultGroup,
    contentType = sourceSystemId,
    rulesetId = sourceSystem,
    rulesetName = sourceSystemVersion,
    placementId = metadata
)
