package com.cysanix.bridge.ui.compose

/**
 * The interface has no members, so this one shared instance serves as every receiver.
 */
internal object BridgeThemeScopeInstance : BridgeThemeScope
