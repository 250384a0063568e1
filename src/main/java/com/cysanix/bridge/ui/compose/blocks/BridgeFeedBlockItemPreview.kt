package com.cysanix.bridge.ui.compose.blocks

import androidx.compose.runtime.Composable
import com.cysanix.bridge.core.domain.models.Article

// Renders one feed article with the given item style.
internal val feedBlockItemContent: @Composable (Article, BridgeFeedBlockItemStyle) -> Unit =
    { article, style ->
        BridgeFeedBlockItemLayout(article, style)
    }
