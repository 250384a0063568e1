package com.cysanix.bridge.core.domain.models

/**
 * How a poll is laid out.
 */
interface BridgePollUiConfig {
    val layout: BridgeThemeOrientation
    val optionImageOrientation: BridgeThemeImageOrientation?
    val theme: BridgePollTheme?
}
