/*
 * Holds the text styles and keyline brush that draw a quote block. default() builds them from
 * BridgeTheme at composition time. Quote, author and title text all use the theme's primary text
 * color on different type scales. The keyline is painted with a solid brush of the theme's primary
 * color.
 */
package com.cysanix.bridge.ui.compose.blocks

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle

import com.cysanix.bridge.ui.compose.BridgeTheme

/** Styling for a quote block. */
data class BridgeQuoteBlockStyle(
    val quoteTextStyle: TextStyle,
    val authorTextStyle: TextStyle,
    val titleTextStyle: TextStyle,
    val keylineBrush: Brush,
) {

    companion object {
        /**
         * Must be called from a composable because it reads BridgeTheme. Each call builds a new
         * style object.
         */
        @Composable
        fun default() = BridgeQuoteBlockStyle(
            quoteTextStyle = BridgeTheme.typography.title3.copy(color = BridgeTheme.colors.textPrimary),
            authorTextStyle = BridgeTheme.typography.footnote.copy(color = BridgeTheme.colors.textPrimary),
            titleTextStyle = BridgeTheme.typography.caption2.copy(color = BridgeTheme.colors.textPrimary),
            keylineBrush = SolidColor(BridgeTheme.colors.primary),
        )
    }
}
