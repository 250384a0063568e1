/*
 * Draws feed blocks for the Bridge content system inside the app's URC and Bridge themes. The
 * core's predicate accepts only feed blocks. Render checks the type again, and the private layout
 * form passes the block on to the layout overload that takes it as block.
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

object FeedBlockComponent : BridgeComponent() {

    override val core: BridgeComponentCore = BridgeComponentCore { it is ContentBlock.FeedBlock }

    @Composable
    override fun Render(
        scope: BridgeThemeScope,
        contentBlock: ContentBlock,
        modifier: Modifier,
        contentPadding: PaddingValues
    ) {
        // Any other block type returns without drawing, so a block routed here by mistake shows
        // nothing rather than failing.
        if (contentBlock !is ContentBlock.FeedBlock) return
        URCTheme {
            URCBridgeTheme {
                BridgeCustomFeedBlockLayout(
                    modifier = modifier,
                    feedBlock = contentBlock
                )
            }
        }
    }

    // The layout form Render draws with, the block as feedBlock.
    @Composable
    private fun BridgeCustomFeedBlockLayout(modifier: Modifier, feedBlock: ContentBlock.FeedBlock) {
        BridgeCustomFeedBlockLayout(modifier = modifier, block = feedBlock)
    }
}
