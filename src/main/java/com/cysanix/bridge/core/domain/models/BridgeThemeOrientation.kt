/*
 * Orientation a theme can use: horizontal or list.
 */
package com.cysanix.bridge.core.domain.models

enum class BridgeThemeOrientation {
    HORIZONTAL,
    LIST
}
