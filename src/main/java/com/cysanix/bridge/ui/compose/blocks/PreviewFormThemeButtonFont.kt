/*
 * Fixed button font data for the form preview, with a 14 size and a placeholder URL and name.
 */
package com.cysanix.bridge.ui.compose.blocks

import com.cysanix.bridge.core.domain.models.BridgeThemeFont

internal class PreviewFormThemeButtonFont : BridgeThemeFont {
    override val url: String
        get() = "www.font.com/sample_text"
    override val name: String
        get() = "Sample Text"
    override val size: Int
        get() = 14
}
