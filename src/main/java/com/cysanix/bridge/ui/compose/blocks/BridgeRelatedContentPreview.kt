package com.cysanix.bridge.ui.compose.blocks

import androidx.compose.runtime.Composable
import com.cysanix.bridge.core.domain.models.Article

// Renders one related article with the given item style.
internal val relatedContentItemContent: @Composable (Article, BridgeRelatedContentItemStyle) -> Unit =
    { article, style ->
        BridgeRelatedContentItemLayout(article, style)
    }
