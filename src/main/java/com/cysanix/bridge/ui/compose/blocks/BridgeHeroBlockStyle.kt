/*
 * Holds the typography, colors, text transforms, date pattern and video overlay settings for a
 * hero block, and builds a default set from BridgeTheme. Callers can take default() and override
 * single fields with copy(), because it is a data class.
 */
package com.cysanix.bridge.ui.compose.blocks

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.cysanix.bridge.ui.compose.BridgeTheme

/**
 * The two transform fields are functions that take the raw title or summary text and return the
 * text to show. dateFormat is a pattern string, not a formatter object.
 */
data class BridgeHeroBlockStyle(
    val titleTextStyle: TextStyle,
    val titleTextTransform: (String) -> String,
    val captionTextStyle: TextStyle,
    val captionBackgroundColor: Color,
    val infoTextStyle: TextStyle,
    val dividerColor: Color,
    val summaryTextStyle: TextStyle,
    val summaryTextTransform: (String) -> String,
    val dateFormat: String,
    val videoPlayIconColor: Color,
    val videoScrimGradient: Brush,
    val videoDurationTextStyle: TextStyle,
    val authorNameTextStyle: TextStyle,
    val authorTitleTextStyle: TextStyle,
    val authorSocialHandleTextStyle: TextStyle,
) {

    companion object {

        @Composable
        fun default() = BridgeHeroBlockStyle(
            titleTextStyle = BridgeTheme.typography.title1.copy(
                color = BridgeTheme.colors.primary,
            ),
            titleTextTransform = { it },
            captionTextStyle = BridgeTheme.typography.caption1.copy(
                color = BridgeTheme.colors.textPrimary,
            ),
            captionBackgroundColor = BridgeTheme.colors.surface,
            infoTextStyle = BridgeTheme.typography.callout.copy(
                color = BridgeTheme.colors.textPrimary,
            ),
            dividerColor = BridgeTheme.colors.primary,
            summaryTextStyle = BridgeTheme.typography.headline.copy(
                color = BridgeTheme.colors.textPrimary,
            ),
            summaryTextTransform = { it },
            dateFormat = "dd MMM yyyy",
            videoPlayIconColor = Color.White,
            videoScrimGradient = Brush.verticalGradient(
                listOf(
                    Color.Black.copy(alpha = 0.0f),
                    Color.Black
                )
            ),
            videoDurationTextStyle = BridgeTheme.typography.caption1.copy(
                color = Color.White,
            ),
            authorNameTextStyle = BridgeTheme.typography.footnote.copy(
                color = BridgeTheme.colors.primary,
            ),
            authorTitleTextStyle = BridgeTheme.typography.caption2.copy(
                color = BridgeTheme.colors.primary.copy(alpha = 0.6f),
            ),
            authorSocialHandleTextStyle = BridgeTheme.typography.caption2.copy(
                color = BridgeTheme.colors.primary.copy(alpha = 0.6f),
                fontSize = 12.sp,
            ),
        )

    }
}
