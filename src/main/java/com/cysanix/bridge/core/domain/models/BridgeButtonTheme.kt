/*
 * Nullable button styling: font, corner radius, and text, border, background colors.
 */
package com.cysanix.bridge.core.domain.models

data class BridgeButtonTheme(
    val buttonFont: BridgeThemeFont?,
    val buttonFontColor: String?,
    val buttonRadius: BridgeThemeRadius?,
    val buttonBorderColor: String?,
    val buttonBackgroundColor: String?
)
