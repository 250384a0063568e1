/*
 * Renders a collection block's child blocks by handing them to BridgeBlockLayout inside a Box
 * aligned top-start, with no vertical padding and start padding that grows with the block's level.
 */
package com.cysanix.bridge.ui.compose.blocks

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.compose.BridgeThemeScope

/**
 * The caller's modifier is applied to the outer Box, not to the inner layout.
 */
@Composable
fun BridgeCollectionContentBlockLayout(
    scope: BridgeThemeScope,
    block: ContentBlock.CollectionContentBlock,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Start padding is 16dp plus 16dp per level, so level 0 gives 16dp and level 2 gives 48dp,
        // while the end padding stays 16dp at every level.
        BridgeBlockLayout(
            scope = scope,
            blocks = block.content,
            // Nested collections are indented further by their level
            contentPadding = PaddingValues(
                start = (16 + 16 * block.level).dp,
                end = 16.dp,
                top = 0.dp,
                bottom = 0.dp
            )
        )
    }
}

// BridgeBlockLayout under the argument name the collection above gives it.
@Composable
private fun BridgeBlockLayout(scope: BridgeThemeScope, blocks: ContentBlock, contentPadding: PaddingValues) =
    BridgeBlockLayout(scope = scope, contentBlock = blocks, contentPadding = contentPadding)
