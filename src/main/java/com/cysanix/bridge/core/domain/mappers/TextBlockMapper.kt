/*
 * Maps a content block's content into a text block with the caller's sponsor; a missing HTML flag
 * is read as false, so such content is treated as plain text.
 */
package com.cysanix.bridge.core.domain.mappers

import com.cysanix.bridge.core.domain.models.BridgeContentBlock
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.Sponsor

object TextBlockMapper {
    fun map(block: BridgeContentBlock, clientId: String, sponsor: Sponsor?): ContentBlock.TextBlock {
        return ContentBlock.TextBlock(
            id = block.id,
            clientId = clientId,
            content = block.content,
            isHtml = block.isHtml ?: false,
            sponsor = sponsor
        )
    }
}
