/*
 * Groups the color, link color, font size, optional font resource and webViewFixNeeded flag that
 * style a text block, with a default built from the current theme.
 */
package com.cysanix.bridge.ui.compose.blocks

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import com.cysanix.bridge.ui.compose.BridgeTheme

data class BridgeTextBlockStyle(
    val color: Color,
    val linkColor: Color,
    val fontSize: TextUnit,
    val fontResource: Int? = null,
    val webViewFixNeeded: Boolean = false
) {
    companion object {
        /**
         * Must run inside composition because it reads BridgeTheme; links get the same primary
         * text color as body text, and webViewFixNeeded keeps its false default.
         */
        @Composable
        fun default(): BridgeTextBlockStyle {
            return BridgeTextBlockStyle(
                color = BridgeTheme.colors.textPrimary,
                linkColor = BridgeTheme.colors.textPrimary,
                fontSize = BridgeTheme.typography.body.fontSize,
                fontResource = null,
            )
        }
    }
}
