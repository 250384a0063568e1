/*
 * Poll styling. It declares again the twelve title, caption, background and button members of
 * BridgeFormTheme instead of extending it, so it cannot stand in for one. It adds option font and
 * radius, font, background and border colours for selected and unselected options, and the check
 * icon's colours. All members are nullable.
 */
package com.cysanix.bridge.core.domain.models

/**
 * Fonts, colours and radii of a poll: the form theme's plus the options'.
 */
interface BridgePollTheme {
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
    val optionFont: BridgeThemeFont?
    val optionRadius: BridgeThemeRadius?
    val selectedOptionFontColor: String?
    val selectedOptionBackgroundColor: String?
    val selectedOptionBorderColor: String?
    val unselectedOptionFontColor: String?
    val unselectedOptionBackgroundColor: String?
    val unselectedOptionBorderColor: String?
    val checkIconBackgroundColor: String?
    val checkIconBorderColor: String?
}
