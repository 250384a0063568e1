/*
 * Bundles what a gallery carousel block needs to draw itself: title and image-count text styles, a
 * title transform, spacing, a nested per-item style and a composable slot that draws each image.
 * The companion's default() fills these from BridgeTheme. Because it is @Composable, it can only
 * be called from inside a composition. Callers can copy() the result and swap itemSlot to replace
 * how items are drawn while keeping the other settings.
 */
package com.cysanix.bridge.ui.compose.blocks

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.compose.BridgeTheme

/**
 * itemSlot gets the item style as a parameter instead of capturing it, so a copy() that changes
 * itemStyle still reaches the default slot.
 */
data class BridgeGalleryCarouselStyle(
    val titleTextStyle: TextStyle,
    val titleTextTransform: (String) -> String,
    val titleLines: Int,
    val backgroundColor: Color,
    val imageCountTextStyle: TextStyle,
    val showImageCount: Boolean,
    val itemSpacing: Dp,
    val itemStyle: BridgeGalleryCarouselItemStyle,
    val itemSlot: @Composable (image: ContentBlock.ImageBlock, gallery: ContentBlock.GalleryBlock, itemStyle: BridgeGalleryCarouselItemStyle) -> Unit
) {
    companion object {
        @Composable
        fun default(): BridgeGalleryCarouselStyle {
            // The defaults leave the title unchanged via an identity transform, allow one title
            // line, use a transparent background, show the image count and space items 8dp apart.
            return BridgeGalleryCarouselStyle(
                titleTextStyle = BridgeTheme.typography.headline.copy(
                    color = BridgeTheme.colors.textPrimary
                ),
                titleTextTransform = { it },
                titleLines = 1,
                backgroundColor = Color.Transparent,
                imageCountTextStyle = BridgeTheme.typography.footnote.copy(
                    color = BridgeTheme.colors.textPrimary
                ),
                showImageCount = true,
                itemSpacing = 8.dp,
                itemStyle = BridgeGalleryCarouselItemStyle.default(),
                itemSlot = { image, gallery, itemStyle ->
                    BridgeGalleryCarouselContentItemLayout(block = image, galleryBlock = gallery, style = itemStyle)
                }
            )
        }
    }
}
