/*
 * Maps a content block into a quote block, taking the block's text as the quote content and its
 * title and author as they are, with the sponsor supplied by the caller.
 */
package com.cysanix.bridge.core.domain.mappers

import com.cysanix.bridge.core.domain.models.BridgeContentBlock
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.Sponsor

object QuoteBlockMapper {
    fun map(block: BridgeContentBlock, clientId: String, sponsor: Sponsor?): ContentBlock.QuoteBlock {
        return ContentBlock.QuoteBlock(
            id = block.id,
            clientId = clientId,
            title = block.title,
            content = block.text,
            author = block.author,
            sponsor = sponsor
        )
    }
}
