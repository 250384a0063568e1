@file:JvmName("TrackingKt")

package com.cysanix.bridge.core.utils

import com.cysanix.analytics.core.domain.models.PCBAnalyticsEvent
import com.cysanix.bridge.core.domain.models.BridgeCampaign
import com.cysanix.bridge.core.domain.models.BridgePlacement

fun createPcbTrackingEventPayload(campaign: BridgeCampaign): PCBAnalyticsEvent? {
    return PCBAnalyticsEvent(
        sourceSystemId = campaign.campaignMetadata.id,
        campaignCodes = campaign.campaignCodes,
        contentType = campaign.contentBlock.contentType?.name,
        rulesetId = campaign.rulesetId,
        rulesetName = campaign.rulesetName,
        placementId = null
    ).takeIf {
        // Returns null when the campaign has tracking disabled. This overload sends no placement
        // metadata.
        campaign.campaignMetadata.trackingEnabled
    }
}

fun createPcbTrackingEventPayload(placement: BridgePlacement): PCBAnalyticsEvent? {
    // Returns null when the placement has no campaign or tracking is off. The placement id goes
    // into metadata.
    return placement.campaign?.let {
        PCBAnalyticsEvent(
            sourceSystemId = it.campaignMetadata.id,
            campaignCodes = it.campaignCodes,
            contentType = it.contentBlock.contentType?.name,
            rulesetId = it.rulesetId,
            rulesetName = it.rulesetName,
            placementId = placement.id
        ).takeIf { _ ->
            it.campaignMetadata.trackingEnabled
        }
    }
}
