/*
 * Holds the identifying, scheduling and category data attached to a campaign record.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgeCampaignMetadata

/**
 * Unlike most records here, categories and linkedIds are non-null lists, though they may be empty.
 */
data class BridgeApiCampaignMetadata(
    override val id: String,
    override val validTo: String?,
    override val publishDate: String?,
    override val tags: List<String>?,
    override val categories: List<BridgeApiCategory>,
    override val description: String?,
    override val linkedIds: List<BridgeApiSource>
) : BridgeCampaignMetadata
