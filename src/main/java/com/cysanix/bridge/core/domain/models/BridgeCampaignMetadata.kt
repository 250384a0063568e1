/*
 * Describes when a campaign runs, how it is filed and how it links to other systems. Only id is
 * required, and trackingEnabled always has a value.
 */
package com.cysanix.bridge.core.domain.models

/**
 * Metadata of a promo campaign.
 */
interface BridgeCampaignMetadata {
    val id: String
    val validTo: String?
    val publishDate: String?
    val tags: List<String>
    val categories: List<BridgeCategory>
    val description: String?
    val linkedIds: List<BridgeSource>
    val trackingEnabled: Boolean
}
