package com.cysanix.bridge.core.domain.models

/**
 * A promo campaign: the content block it shows and its metadata.
 */
interface BridgeCampaign {
    val contentBlock: BridgeContentBlock
    val campaignMetadata: BridgeCampaignMetadata
    val rulesetId: String?
    val rulesetName: String?
    val campaignCodes: List<String>
}
