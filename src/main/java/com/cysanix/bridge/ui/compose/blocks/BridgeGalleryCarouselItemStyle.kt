/*
 * Holds the look of one gallery carousel item: its width, card color and shape, and description
 * text style, with a composable default built from BridgeTheme.
 */
package com.cysanix.bridge.ui.compose.blocks

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cysanix.bridge.ui.compose.BridgeTheme

data class BridgeGalleryCarouselItemStyle(
    val itemWidth: Dp,
    val cardColor: Color,
    val cardShape: Shape,
    val descriptionTextStyle: TextStyle
) {
    companion object {
        /**
         * Defaults to a 280 dp wide rectangular card in the theme surface color, with caption1
         * description text in textPrimary.
         */
        @Composable
        fun default(): BridgeGalleryCarouselItemStyle {
            return BridgeGalleryCarouselItemStyle(
                itemWidth = 280.dp,
                cardColor = BridgeTheme.colors.surface,
                cardShape = RectangleShape,
                descriptionTextStyle = BridgeTheme.typography.caption1.copy(
                    color = BridgeTheme.colors.textPrimary
                )
            )
        }
    }
}
