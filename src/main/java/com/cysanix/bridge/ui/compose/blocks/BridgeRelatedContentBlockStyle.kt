/*
 * Describes how a related-content block looks: the title's style and a string transform for the
 * title, the background, the spacing between items, and one shared item style. Each Article is
 * handed to itemSlot together with itemStyle, so swapping the slot replaces how every item
 * renders.
 */
package com.cysanix.bridge.ui.compose.blocks

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.ui.compose.BridgeTheme

/**
 * titleTextTransform can rewrite the title string before display, for example "News" to "NEWS".
 */
data class BridgeRelatedContentBlockStyle(
    val titleTextStyle: TextStyle,
    val titleTextTransform: (String) -> String,
    val backgroundColor: Color,
    val itemSpacing: Dp,
    val itemStyle: BridgeRelatedContentItemStyle,
    val itemSlot: @Composable (Article, BridgeRelatedContentItemStyle) -> Unit
) {
    companion object {
        /**
         * The identity transform leaves the title as given. The default slot passes each article
         * and style straight to BridgeRelatedContentItemComponent.
         */
        @Composable
        fun default() = BridgeRelatedContentBlockStyle(
            titleTextStyle = BridgeTheme.typography.headline.copy(color = BridgeTheme.colors.textPrimary),
            titleTextTransform = { it },
            backgroundColor = Color.Transparent,
            itemSpacing = 8.dp,
            itemStyle = BridgeRelatedContentItemStyle.default(),
            itemSlot = { article, style -> BridgeRelatedContentItemComponent(article = article, style = style) }
        )
    }
}
