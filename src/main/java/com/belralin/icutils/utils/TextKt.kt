package com.belralin.icutils.utils

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer

/**
 * Get the actual width in [Dp] from TextMeasurer with [ems] em of 'M' chars
 */
fun Modifier.textEmWidth(ems: Int, style: TextStyle = TextStyle.Default): Modifier = composed {
    val textMeasurer = rememberTextMeasurer()

    // Measured only when ems or style change, so recomposition does not re-run text layout. For
    // example, 3 gives the pixel width of "MMM" in that style.
    val emWidthInPx = remember(ems, style) {
        // An ems of 0 measures an empty string, giving zero width.
        textMeasurer.measure(AnnotatedString("M".repeat(ems)), style).size.width
    }
    // Converted from pixels to Dp with the current density.
    width(with(LocalDensity.current) { emWidthInPx.toDp() })
}

/**
 * Sets the minimum width to the measured width of [ems] 'M' chars
 */
fun Modifier.textEmMinWidth(ems: Int, style: TextStyle = TextStyle.Default): Modifier = composed {
    val textMeasurer = rememberTextMeasurer()

    val emWidthInPx = remember(ems, style) {
        textMeasurer.measure(AnnotatedString("M".repeat(ems)), style).size.width
    }
    widthIn(min = with(LocalDensity.current) { emWidthInPx.toDp() })
}
