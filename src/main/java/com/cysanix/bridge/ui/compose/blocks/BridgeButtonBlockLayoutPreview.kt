package com.cysanix.bridge.ui.compose.blocks

import androidx.compose.runtime.Composable
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.compose.BridgeThemeScope

// Themed content that shows the preview button block with the layout's default modifier and style.
internal val buttonBlockPreviewContent: @Composable BridgeThemeScope.() -> Unit = {
    BridgeButtonBlockLayout(previewButtonBlock)
}

@Composable
private fun BridgeThemeScope.BridgeButtonBlockLayout(block: ContentBlock.ButtonBlock) = BridgeButtonBlockLayout(this, block)
