/*
 * Holds one composable lambda, with the Bridge theme scope as receiver, that draws the article
 * preview.
 */
package org.fensatro.app.features.bridge

import androidx.compose.runtime.Composable
import com.cysanix.bridge.ui.compose.BridgeThemeScope
import com.cysanix.bridge.ui.compose.preview.BridgeArticlePreview

object ComposableSingletonsURCBridgeThemeKt {

    internal var `lambda-1`: @Composable BridgeThemeScope.() -> Unit = {
        BridgeArticlePreview()
    }
}
