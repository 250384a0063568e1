/*
 * Groups the title, description and duration text styles, card color and shape, play icon color
 * and scrim brush for a video block. A theme-based default is also provided. That default is
 * composable because it reads BridgeTheme, so it can only be called during composition.
 */
package com.cysanix.bridge.ui.compose.blocks

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import com.cysanix.bridge.ui.compose.BridgeTheme

data class BridgeVideoBlockStyle(
    val titleTextStyle: TextStyle,
    val titleTextTransform: (String) -> String,
    val descriptionTextStyle: TextStyle,
    val durationTextStyle: TextStyle,
    val cardColor: Color,
    val cardShape: Shape,
    val playIconColor: Color,
    val scrimGradient: Brush
) {
    companion object {
        @Composable
        fun default(): BridgeVideoBlockStyle {
            return BridgeVideoBlockStyle(
                titleTextStyle = BridgeTheme.typography.headline.copy(
                    color = BridgeTheme.colors.textPrimary
                ),
                titleTextTransform = { it },
                descriptionTextStyle = BridgeTheme.typography.caption1.copy(
                    color = BridgeTheme.colors.textPrimary
                ),
                durationTextStyle = BridgeTheme.typography.caption1.copy(
                    color = Color.White
                ),
                cardColor = BridgeTheme.colors.surface,
                cardShape = RectangleShape,
                playIconColor = Color.White,
                // Fades from transparent at the top to solid black at the bottom
                scrimGradient = Brush.verticalGradient(
                    listOf(Color.Black.copy(alpha = 0f), Color.Black)
                )
            )
        }
    }
}
