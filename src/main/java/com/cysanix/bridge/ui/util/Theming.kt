/*
 * Applies theme models to views: font, size and colour on text, and font, border and corner radius
 * on buttons. It also handles the enabled state and colours of poll buttons. A null theme, font or
 * colour leaves the matching property as it was, with one exception: a button border is removed
 * when no border colour parses.
 */
package com.cysanix.bridge.ui.util

import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.ColorRes
import com.google.android.material.button.MaterialButton
import com.belralin.icutils.utils.dpToPx
import com.belralin.icutils.utils.setVisible
import com.cysanix.bridge.core.domain.models.BridgeButtonTheme
import com.cysanix.bridge.core.domain.models.BridgePollTheme
import com.cysanix.bridge.core.domain.models.BridgeThemeFont
import com.cysanix.bridge.core.domain.models.BridgeThemeRadius
import com.cysanix.bridge.core.fonts.FontHelper
import com.cysanix.bridge.ui.R

@ColorRes
@Suppress("EXPERIMENTAL_API_USAGE")
internal fun TextView.textStyle(
    font: BridgeThemeFont?,
    color: String?,
    @ColorRes defaultColorRes: Int? = null
) {
    // The font size is applied in sp and the typeface is looked up by the font's name.
    font?.let {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, font.size.toFloat())
        typeface = FontHelper.getFontTypeface(font.name)
    }
    (color.toColorInt() ?: defaultColorRes)?.let {
        setTextColor(it)
    }
}

@Suppress("EXPERIMENTAL_API_USAGE")
internal fun MaterialButton.buttonStyle(theme: BridgeButtonTheme?) {
    // The button is always made visible before it is styled, even when theme is null.
    setVisible(true)
    theme?.buttonFont?.let {
        typeface = FontHelper.getFontTypeface(it.name)
    }

    // A border colour that parses gives a 1dp stroke. Otherwise the stroke width is set to 0,
    // which clears any border the button had before.
    theme?.buttonBorderColor.toColorInt()?.let {
        strokeColor = ColorStateList.valueOf(it)
        strokeWidth = dpToPx(1)
    } ?: run {
        strokeWidth = 0
    }

    // post defers this until after layout so that height is known. PILL uses half the height, so a
    // 48px button gets a 24px radius. A null theme or radius leaves the radius unchanged.
    post {
        theme?.buttonRadius?.let {
            cornerRadius =
                when (it) {
                    BridgeThemeRadius.PILL -> (height.toFloat() / 2).toInt()
                    BridgeThemeRadius.SMOOTH -> resources.getDimensionPixelSize(R.dimen.pollFragmentSmoothOptionRadius)
                    BridgeThemeRadius.SHARP -> 0
                }
        }
    }
}

/** Enable or disable a poll button */
internal fun MaterialButton.toggleButton(enabled: Boolean, theme: BridgePollTheme?) {
    isEnabled = enabled

    // The text colour is applied whether the button is enabled or not. Only the background is
    // faded when it is disabled.
    theme?.buttonFontColor.toColorInt()?.let {
        setTextColor(it)
    }

    theme?.buttonBackgroundColor.toColorInt()?.let {
        setBackgroundColor(
            if (enabled) {
                it
            } else {
                // Sets alpha 0x61 (about 38% opacity) on the color, so "#FF0000" becomes
                // "#61FF0000" for a faded disabled background.
                Color.argb(0x61, Color.red(it), Color.green(it), Color.blue(it))
            }
        )
    }
}
