package com.cysanix.bridge.ui.compose.blocks

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cysanix.bridge.core.domain.models.ContentBlock

// Renders one image of a gallery as a grid cell.
internal val galleryGridItemContent: @Composable (
    Modifier,
    ContentBlock.ImageBlock,
    ContentBlock.GalleryBlock,
    BridgeGalleryGridItemStyle,
) -> Unit = { modifier, imageBlock, galleryBlock, style ->
    BridgeGalleryGridContentItemLayout(modifier, imageBlock, galleryBlock, style)
}
