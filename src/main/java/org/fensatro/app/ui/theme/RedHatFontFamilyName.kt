package org.fensatro.app.ui.theme

/**
 * The name URCBridgeTheme reads the Red Hat family by.
 */
val redHatFontFamily = RedHatFontFamily
