/*
 * Copies a content block's title, text, image and thumbnail URLs, link and deep link into an image
 * block field for field, with the sponsor given by the caller; gallery children are mapped through
 * here too.
 */
package com.cysanix.bridge.core.domain.mappers

import com.cysanix.bridge.core.domain.models.BridgeContentBlock
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.Sponsor

object ImageBlockMapper {
    fun map(block: BridgeContentBlock, clientId: String, sponsor: Sponsor?): ContentBlock.ImageBlock {
        return ContentBlock.ImageBlock(
            id = block.id,
            clientId = clientId,
            title = block.title,
            content = block.content,
            imageUrl = block.image,
            thumbnailUrl = block.imageThumbnail,
            linkUrl = block.link,
            deepLinkUri = block.deepLink,
            sponsor = sponsor
        )
    }
}
