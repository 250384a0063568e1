/*
 * The three radius styles a theme can use: pill, smooth, sharp.
 */
package com.cysanix.bridge.core.domain.models

enum class BridgeThemeRadius {
    PILL,
    SMOOTH,
    SHARP
}
