/*
 * Groups the look of a gallery grid's title and items with a composable slot that draws each
 * image, so callers can restyle the text, spacing or whole item renderer. Theme-based defaults
 * come from default().
 */
package com.cysanix.bridge.ui.compose.blocks

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.compose.BridgeTheme

public data class BridgeGalleryGridStyle(
    val titleTextStyle: TextStyle,
    val titleTextTransform: (String) -> String,
    val titleLines: Int,
    val itemSpacing: Dp,
    val itemStyle: BridgeGalleryGridItemStyle,
    val itemSlot: @Composable (Modifier, ContentBlock.ImageBlock, ContentBlock.GalleryBlock, BridgeGalleryGridItemStyle) -> Unit
) {

    public companion object {

        /**
         * Must be called from composition, since it reads typography and colours from BridgeTheme.
         */
        @Composable
        public fun default(): BridgeGalleryGridStyle {
            return BridgeGalleryGridStyle(
                titleTextStyle = BridgeTheme.typography.headline.copy(
                    color = BridgeTheme.colors.textPrimary
                ),
                titleTextTransform = { input -> input },
                titleLines = 1,
                itemSpacing = 8.dp,
                itemStyle = BridgeGalleryGridItemStyle.default(),
                itemSlot = { modifier, image, gallery, style ->
                    BridgeGalleryGridItem(modifier, image, gallery, style)
                }
            )
        }
    }
}
