/*
 * Form styling in title, caption, background and button groups. Colours are raw strings, and fonts
 * and radii have their own types. Every member is nullable.
 */
package com.cysanix.bridge.core.domain.models

/**
 * Fonts, colours and radii of a form.
 */
interface BridgeFormTheme {
    val titleFont: BridgeThemeFont?
    val titleFontColor: String?
    val captionFont: BridgeThemeFont?
    val captionFontColor: String?
    val backgroundColor: String?
    val backgroundBorderColor: String?
    val backgroundRadius: BridgeThemeRadius?
    val buttonFont: BridgeThemeFont?
    val buttonFontColor: String?
    val buttonRadius: BridgeThemeRadius?
    val buttonBorderColor: String?
    val buttonBackgroundColor: String?
}
