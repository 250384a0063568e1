/*
 * Draws related-content blocks for the bridge: core accepts only ContentBlock.RelatedContentBlock,
 * and Render checks the type again, then lays the block out inside URCTheme and URCBridgeTheme
 * through a private forwarding overload.
 */
package org.fensatro.app.features.bridge

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cysanix.bridge.core.component.BridgeComponentCore
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.compose.BridgeThemeScope
import com.cysanix.bridge.ui.compose.component.BridgeComponent
import org.fensatro.app.ui.theme.URCTheme

object RelatedContentBlockComponent : BridgeComponent() {
    override val core = BridgeComponentCore { block ->
        block is ContentBlock.RelatedContentBlock
    }

    @Composable
    override fun Render(
        scope: BridgeThemeScope,
        contentBlock: ContentBlock,
        modifier: Modifier,
        contentPadding: PaddingValues
    ) {
        // Blocks of any other type draw nothing here.
        if (contentBlock is ContentBlock.RelatedContentBlock) {
            URCTheme {
                // This theme sits inside URCTheme, so the layout gets both, with URCBridgeTheme
                // innermost.
                URCBridgeTheme {
                    BridgeCustomRelatedContentBlockLayout(
                        modifier = modifier,
                        contentBlock = contentBlock
                    )
                }
            }
        }
    }

    // The layout form Render draws with, the block as contentBlock.
    @Composable
    private fun BridgeCustomRelatedContentBlockLayout(modifier: Modifier, contentBlock: ContentBlock.RelatedContentBlock) {
        // The named argument block picks the other overload, so this call does not recurse.
        BridgeCustomRelatedContentBlockLayout(modifier = modifier, block = contentBlock)
    }

}
