package com.cysanix.bridge.ui.renderers.gallery

import com.cysanix.bridge.core.domain.models.ContentBlock

/**
 * BridgeGalleryImage holds no size or crop, so these are always null and false. A round trip
 * through toBridgeGalleryImages drops them.
 */
fun List<BridgeGalleryImage>.toContentBlocks(): List<ContentBlock.ImageBlock> = map {
    ContentBlock.ImageBlock(
        id = it.id,
        title = it.title,
        caption = it.caption,
        imageUrl = it.imageUrl,
        imageSize = null,
        link = it.link,
        deepLink = it.deepLink,
        crop = false
    )
}

fun List<ContentBlock.ImageBlock>.toBridgeGalleryImages(): List<BridgeGalleryImage> = map {
    BridgeGalleryImage(
        id = it.id,
        imageUrl = it.imageUrl,
        caption = it.caption,
        title = it.title,
        link = it.link,
        deepLink = it.deepLink
    )
}
