package com.cysanix.bridge.ui.compose.layouts

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cysanix.bridge.ui.compose.BridgeThemeScope

/**
 * Kept top-level so every use passes the same lambda instance.
 */
private val bridgeArticleErrorStateLambda: @Composable BridgeThemeScope.() -> Unit =  {
    BridgeArticleErrorState(modifier = Modifier.fillMaxWidth())
}
