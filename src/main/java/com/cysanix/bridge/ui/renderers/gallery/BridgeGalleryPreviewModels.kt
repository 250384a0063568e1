package com.cysanix.bridge.ui.renderers.gallery

import com.cysanix.bridge.core.domain.models.ContentBlock

/**
 * BridgeGalleryImage holds no client, thumbnail or sponsor, so these are always empty or null. A
 * round trip through toBridgeGalleryImages drops them.
 */
fun List<BridgeGalleryImage>.toContentBlocks(): List<ContentBlock.ImageBlock> = map {
    ContentBlock.ImageBlock(
        id = it.id.orEmpty(),
        clientId = "",
        title = it.title,
        caption = it.caption,
        imageUrl = it.imageUrl,
        thumbnailUrl = null,
        link = it.link,
        deepLink = it.deepLink,
        sponsor = null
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
