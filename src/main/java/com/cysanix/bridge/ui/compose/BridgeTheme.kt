package com.cysanix.bridge.ui.compose

import androidx.compose.runtime.Composable

/**
 * Entry point for reading theme values inside composition.
 */
object BridgeTheme {
    /**
     * Composable because it reads a composition local and resolves to the nearest provided value.
     */
    val colors: BridgeThemeColors
        @Composable
        get() {
            return LocalBridgeThemeColors.current
        }

    val typography: BridgeTypography
        @Composable
        get() {
            return LocalBridgeTypography.current
        }

    val styles: BridgeStyles
        @Composable
        get() {
            return LocalBridgeStyles.current
        }
}
