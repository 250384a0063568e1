/*
 * Holds the look of one related-content item card: width, card color and shape, the text styles
 * and title rules, a date pattern, an image scrim and the play icon color. The default values are
 * read from BridgeTheme, so they can only be built inside composition.
 */
package com.cysanix.bridge.ui.compose.blocks

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cysanix.bridge.ui.compose.BridgeTheme

/**
 * Because this is a data class, callers can call copy() on default() to change single fields, and
 * equality also compares the titleTextTransform function object.
 */
data class BridgeRelatedContentItemStyle(
    val itemWidth: Dp,
    val cardColor: Color,
    val cardShape: Shape,
    val titleTextStyle: TextStyle,
    val titleTextTransform: (text: String) -> String,
    val titleLines: Int,
    val dateTextStyle: TextStyle,
    val categoryTextStyle: TextStyle,
    val dateFormat: String,
    val imageScrimGradient: Brush,
    val playIconColor: Color,
    val durationTextStyle: TextStyle,
) {

    companion object {
        @Composable
        fun default() = BridgeRelatedContentItemStyle(
            itemWidth = 280.dp,
            cardColor = BridgeTheme.colors.surface,
            cardShape = RectangleShape,
            titleTextStyle = BridgeTheme.typography.body.copy(
                color = BridgeTheme.colors.textPrimary,
            ),
            titleTextTransform = { it },
            titleLines = 3,
            dateTextStyle = BridgeTheme.typography.caption1.copy(
                color = BridgeTheme.colors.textPrimary,
            ),
            categoryTextStyle = BridgeTheme.typography.caption1.copy(
                color = BridgeTheme.colors.textPrimary,
            ),
            dateFormat = "dd MMM yyyy",
            imageScrimGradient = Brush.verticalGradient(
                listOf(
                    Color.Black.copy(alpha = 0f),
                    Color.Black
                )
            ),
            playIconColor = Color.White,
            durationTextStyle = BridgeTheme.typography.caption1.copy(
                color = Color.White,
            ),
        )
    }
}
