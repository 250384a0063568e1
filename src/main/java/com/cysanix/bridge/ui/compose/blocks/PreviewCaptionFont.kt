/*
 * Fixed sample caption font for the themed poll preview, using the same named font at size 18.
 */
package com.cysanix.bridge.ui.compose.blocks

import com.cysanix.bridge.core.domain.models.BridgeThemeFont

internal class PreviewCaptionFont : BridgeThemeFont {
    override val url: String = "www.font.com/preview_sans"
    override val name: String = "Preview Sans"
    override val size: Int = 18
}
