package com.cysanix.bridge.core.domain.models

/**
 * A font of a theme, downloaded from url and stored under name.
 */
interface BridgeThemeFont {
    val url: String
    val name: String
    val size: Int
}
