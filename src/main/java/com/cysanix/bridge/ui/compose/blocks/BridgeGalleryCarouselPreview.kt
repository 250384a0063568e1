package com.cysanix.bridge.ui.compose.blocks

import androidx.compose.runtime.Composable
import com.cysanix.bridge.core.domain.models.ContentBlock

// Renders one image of a gallery as a carousel item.
internal val galleryCarouselItemContent: @Composable (
    ContentBlock.ImageBlock,
    ContentBlock.GalleryBlock,
    BridgeGalleryCarouselItemStyle,
) -> Unit = { imageBlock, galleryBlock, style ->
    BridgeGalleryCarouselContentItemLayout(imageBlock, galleryBlock, style)
}
