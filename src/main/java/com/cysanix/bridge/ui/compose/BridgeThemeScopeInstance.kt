package com.cysanix.bridge.ui.compose

/**
 * The interface has no members, so this one shared instance serves as every receiver.
 */
private object BridgeThemeScopeInstance : BridgeThemeScope

// The one scope instance, for BridgeTheme to provide.
internal val bridgeThemeScopeInstance: BridgeThemeScope = BridgeThemeScopeInstance
