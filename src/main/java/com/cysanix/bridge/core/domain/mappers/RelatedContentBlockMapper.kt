/*
 * Copies a content block's article, category and linked id lists and its tags into a
 * related-content block, with the sponsor supplied by the caller.
 */
package com.cysanix.bridge.core.domain.mappers

import com.cysanix.bridge.core.domain.models.BridgeContentBlock
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.Sponsor

object RelatedContentBlockMapper {
    fun map(block: BridgeContentBlock, clientId: String, sponsor: Sponsor?): ContentBlock.RelatedContentBlock {
        // The associated id is always null from this mapper.
        return ContentBlock.RelatedContentBlock(
            id = block.id,
            clientId = clientId,
            title = block.title,
            articleIds = block.articleIds,
            categoryIds = block.categoryIds,
            linkedIds = block.linkedIds,
            tags = block.tags,
            sponsor = sponsor,
            associatedId = null
        )
    }
}
