/*
 * Renders one content block by handing it to the first registered component whose canHandle
 * accepts it, along with the scope, the modifier and a padding that may be zeroed for image
 * blocks. Blocks that no component accepts draw nothing.
 */
package com.cysanix.bridge.ui.compose.blocks

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.compose.BridgeThemeScope
import com.cysanix.bridge.ui.compose.ICBridgeUICompose
import com.cysanix.bridge.ui.compose.component.BridgeComponent

import timber.log.Timber

@Composable
fun BridgeBlockLayout(
    scope: BridgeThemeScope,
    contentBlock: ContentBlock,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues,
    ignoreImageBlockPadding: Boolean = true
) {
    // Order matters: if several components accept a block, only the earliest in
    // ICBridgeUICompose.components renders it.
    val component: BridgeComponent? = ICBridgeUICompose.components.firstOrNull { component ->
        component.canHandle(contentBlock)
    }
    if (component != null) {
        // Image blocks may drop the content padding so they can span the full width.
        val imagePadding = remember(contentPadding, ignoreImageBlockPadding, contentBlock) {
            if (contentBlock is ContentBlock.ImageBlock && ignoreImageBlockPadding) {
                PaddingValues(0.dp)
            } else {
                contentPadding
            }
        }
        component.Render(scope, contentBlock, modifier, contentPadding = imagePadding)
    } else {
        // No registered component handles this block, so it is only logged.
        Timber.i("No BridgeUiComponent found for $contentBlock")
    }
}
