/*
 * Turns a content block into a feed block that keeps its id and title, takes the sponsor from the
 * caller and starts with an empty article list.
 */
package com.cysanix.bridge.core.domain.mappers

import com.cysanix.bridge.core.domain.models.BridgeContentBlock
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.Sponsor

object FeedBlockMapper {
    fun map(block: BridgeContentBlock, clientId: String, sponsor: Sponsor?): ContentBlock.FeedBlock? {
        // A block without a source-system id yields null, so no feed block is built for it.
        val sourceSystemId = block.sourceSystemId ?: return null
        return ContentBlock.FeedBlock(
            id = block.id,
            clientId = clientId,
            title = block.title,
            sponsor = sponsor,
            sourceSystemId = sourceSystemId,
            articles = listOf()
        )
    }
}
