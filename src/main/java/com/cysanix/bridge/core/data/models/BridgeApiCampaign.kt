/*
 * Campaign model that implements the domain BridgeCampaign interface, holding a content block,
 * metadata, an optional ruleset id and name, and campaign codes.
 */
package com.cysanix.bridge.core.data.models

import com.cysanix.bridge.core.domain.models.BridgeCampaign
import kotlinx.serialization.Serializable

/**
 * BridgeApiCampaignTransformingSerializer handles serialization in place of the generated one, and
 * the constructor defaults campaignCodes to an empty list.
 */
@Serializable(with = BridgeApiCampaignTransformingSerializer::class)
data class BridgeApiCampaign(
  override val contentBlock: BridgeApiContentBlock,
  override val campaignMetadata: BridgeApiCampaignMetadata,
  override val rulesetId: String?,
  override val rulesetName: String?,
  override val campaignCodes: List<String> = emptyList(),
) : BridgeCampaign
