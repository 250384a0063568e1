/*
 * Holds the look of an image block card: text styles for the title and description, a function
 * applied to title strings, and the card's color and shape.
 */
package com.cysanix.bridge.ui.compose.blocks

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import com.cysanix.bridge.ui.compose.BridgeTheme

data class BridgeImageBlockStyle(
    val titleTextStyle: TextStyle,
    val titleTextTransform: (String) -> String,
    val descriptionTextStyle: TextStyle,
    val cardColor: Color,
    val cardShape: Shape,
) {
    companion object {
        @Composable
        fun default() = BridgeImageBlockStyle(
            titleTextStyle = BridgeTheme.typography.headline.copy(color = BridgeTheme.colors.textPrimary),
            titleTextTransform = { it },
            descriptionTextStyle = BridgeTheme.typography.caption1.copy(color = BridgeTheme.colors.textPrimary),
            cardColor = BridgeTheme.colors.surface,
            cardShape = RectangleShape
        )
    }
}
