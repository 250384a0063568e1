/*
 * Groups the visual settings for one feed item: width, card colour and shape, text styles for the
 * title, date, category and duration, a title transform and line limit, a date pattern, an image
 * scrim brush and a play icon colour. The companion factory fills every field from the current
 * BridgeTheme, so it can only run during composition; callers can change single fields with the
 * data class copy.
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

data class BridgeFeedBlockItemStyle(
    val itemWidth: Dp,
    val cardColor: Color,
    val cardShape: Shape,
    val titleTextStyle: TextStyle,
    val titleTextTransform: (String) -> String,
    val titleLines: Int,
    val dateTextStyle: TextStyle,
    val categoryTextStyle: TextStyle,
    val dateFormat: String,
    val imageScrimGradient: Brush,
    val playIconColor: Color,
    val durationTextStyle: TextStyle
) {
    companion object {
        /**
         * Composable because it reads BridgeTheme colours and typography. The title transform
         * returns the text unchanged. The scrim fades from fully transparent black at the top to
         * opaque black at the bottom.
         */
        @Composable
        fun default() = BridgeFeedBlockItemStyle(
            itemWidth = 280.dp,
            cardColor = BridgeTheme.colors.surface,
            cardShape = RectangleShape,
            titleTextStyle = BridgeTheme.typography.body.copy(color = BridgeTheme.colors.textPrimary),
            titleTextTransform = { it },
            titleLines = 3,
            dateTextStyle = BridgeTheme.typography.caption1.copy(color = BridgeTheme.colors.textPrimary),
            categoryTextStyle = BridgeTheme.typography.caption1.copy(color = BridgeTheme.colors.textPrimary),
            dateFormat = "dd MMM yyyy",
            imageScrimGradient = Brush.verticalGradient(
                listOf(
                    Color.Black.copy(alpha = 0f),
                    Color.Black
                )
            ),
            playIconColor = Color.White,
            durationTextStyle = BridgeTheme.typography.caption1.copy(color = Color.White)
        )
    }
}
