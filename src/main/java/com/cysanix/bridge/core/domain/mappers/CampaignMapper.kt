/*
 * Maps promotion content in two ways: a BridgeCampaign becomes the first block that
 * ArticleMapper.mapBlock yields for its inner block, and a PROMO block becomes a CampaignBlock
 * keyed by its source system id.
 */
package com.cysanix.bridge.core.domain.mappers

import com.cysanix.bridge.core.domain.models.BridgeCampaign
import com.cysanix.bridge.core.domain.models.BridgeContentBlock
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.Sponsor

object CampaignMapper {
    fun map(campaign: BridgeCampaign, clientId: String): ContentBlock? {
        // Null when the inner block maps to nothing or all its mapped blocks are filtered out.
        return ArticleMapper.mapBlock(campaign.contentBlock, clientId).firstOrNull()
    }

    fun map(block: BridgeContentBlock, clientId: String, sponsor: Sponsor?): ContentBlock.CampaignBlock? {
        // Without a source system id null is returned, and listOfNotNull in mapBlock drops it.
        val sourceSystemId = block.sourceSystemId ?: return null
        return ContentBlock.CampaignBlock(
            id = sourceSystemId,
            clientId = clientId,
            sponsor = sponsor
        )
    }
}
