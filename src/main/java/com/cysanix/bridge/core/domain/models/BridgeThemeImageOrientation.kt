/*
 * Image orientation a theme can use: portrait or landscape.
 */
package com.cysanix.bridge.core.domain.models

enum class BridgeThemeImageOrientation {
    PORTRAIT,
    LANDSCAPE
}
