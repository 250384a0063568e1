/*
 * Builds a gallery block whose images are the block's children, each mapped as an image block with
 * its own sponsor run through SponsorMapper, while the gallery's sponsor comes from the caller.
 */
package com.cysanix.bridge.core.domain.mappers

import com.cysanix.bridge.core.domain.models.BridgeContentBlock
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.Sponsor

object GalleryBlockMapper {
    /**
     * Only an appearance type of exactly "GRID" gives a grid layout; any other value, or no type
     * at all, falls back to a carousel.
     */
    fun map(block: BridgeContentBlock, clientId: String, sponsor: Sponsor?): ContentBlock.GalleryBlock {
        return ContentBlock.GalleryBlock(
            id = block.id,
            clientId = clientId,
            title = block.title,
            images = block.children.map { image ->
                ImageBlockMapper.map(image, clientId, SponsorMapper.map(image.sponsor))
            },
            galleryType = when (block.appearance["type"]) {
                "GRID" -> ContentBlock.GalleryBlock.GalleryType.GRID
                else -> ContentBlock.GalleryBlock.GalleryType.CAROUSEL
            },
            sponsor = sponsor
        )
    }
}
