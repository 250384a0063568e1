/*
 * Base type for block renderers, pairing a core that decides which content blocks are accepted
 * with a Compose Render function that draws them.
 */
package com.cysanix.bridge.ui.compose.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cysanix.bridge.core.component.BridgeComponentCore
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.compose.BridgeThemeScope

abstract class BridgeComponent {

    abstract val core: BridgeComponentCore

    /**
     * Delegates wholly to core; Render itself never checks this.
     */
    fun canHandle(block: ContentBlock): Boolean {
        return core.canHandle(block)
    }

    @Composable
    abstract fun Render(
        scope: BridgeThemeScope,
        contentBlock: ContentBlock,
        modifier: Modifier,
        contentPadding: PaddingValues
    )
}
