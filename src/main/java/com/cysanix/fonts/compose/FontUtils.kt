/*
 * Builds a TextStyle whose font family is loaded from a downloaded font file named by the caller,
 * and keeps the given style's other settings.
 */
package com.cysanix.fonts.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.cysanix.fonts.core.ICFonts
import timber.log.Timber

@Composable
fun fontTextStyle(fontName: String, textStyle: TextStyle): TextStyle {
    // Keyed on fontName, so the file is checked once per name, and a font saved later is not
    // picked up until the name changes. Any failure is logged and yields a null family.
    val fontFamily = remember(fontName) {
        runCatching {
            val file = ICFonts.fontHelper.getFontFile(fontName)
            if (!file.exists()) {
                throw Exception("Font file not found")
            }
            FontFamily(Font(file))
        }.onFailure {
            Timber.e(it)
        }.getOrNull()
    }
    return textStyle.copy(fontFamily = fontFamily)
}

@Composable
@JvmName("fontTextStyleOf")
fun String.fontTextStyle(textStyle: TextStyle): TextStyle = fontTextStyle(this, textStyle)
