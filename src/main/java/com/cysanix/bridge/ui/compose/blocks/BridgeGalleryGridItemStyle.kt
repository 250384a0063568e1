/*
 * Holds the card color, card shape, image backdrop and description text style for one gallery grid
 * item. default() takes the card color from BridgeTheme surface and uses caption1 in the primary
 * text color, a black image backdrop and square RectangleShape corners.
 */
package com.cysanix.bridge.ui.compose.blocks

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle

import com.cysanix.bridge.ui.compose.BridgeTheme

data class BridgeGalleryGridItemStyle(
    val cardColor: Color,
    val cardShape: Shape,
    val imageBackgroundColor: Color,
    val descriptionTextStyle: TextStyle
) {
    companion object {
        @Composable
        fun default(): BridgeGalleryGridItemStyle = BridgeGalleryGridItemStyle(
            cardColor = BridgeTheme.colors.surface,
            imageBackgroundColor = Color.Black,
            descriptionTextStyle = BridgeTheme.typography.caption1.copy(color = BridgeTheme.colors.textPrimary),
            cardShape = RectangleShape
        )
    }
}
