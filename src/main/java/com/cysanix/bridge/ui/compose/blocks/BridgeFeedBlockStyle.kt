/*
 * Holds the look of a feed block: a title text style, a string transform for the title, background
 * color, item spacing, and an item style. The item slot takes an Article plus that item style, so
 * callers can swap how each item is drawn.
 */
package com.cysanix.bridge.ui.compose.blocks

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.ui.compose.BridgeTheme

data class BridgeFeedBlockStyle(
    val titleTextStyle: TextStyle,
    val titleTextTransform: (String) -> String,
    val backgroundColor: Color,
    val itemSpacing: Dp,
    val itemStyle: BridgeFeedBlockItemStyle,
    val itemSlot: @Composable (Article, BridgeFeedBlockItemStyle) -> Unit
) {
    companion object {
        /**
         * Must run inside composition because it reads BridgeTheme. The identity transform leaves
         * titles unchanged, and the default slot draws each Article with BridgeFeedBlockItem.
         */
        @Composable
        fun default(): BridgeFeedBlockStyle {
            return BridgeFeedBlockStyle(
                titleTextStyle = BridgeTheme.typography.headline.copy(color = BridgeTheme.colors.textPrimary),
                titleTextTransform = { it },
                backgroundColor = Color.Transparent,
                itemSpacing = 8.dp,
                itemStyle = BridgeFeedBlockItemStyle.default(),
                itemSlot = { article, style -> BridgeFeedBlockItem(article, style) }
            )
        }
    }
}
