/*
 * Compose helpers that turn theme data into UI values: colour strings into colours, radius
 * settings into shapes and fonts into text styles. They also look up plural strings and cache a
 * text transform across recompositions.
 */
package com.cysanix.bridge.ui.compose

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysanix.bridge.core.domain.models.BridgeThemeFont
import com.cysanix.bridge.core.domain.models.BridgeThemeRadius
import com.cysanix.fonts.compose.fontTextStyle

// Returns null when the string is not a parseable colour.
fun String.asColor(): Color? = try {
    Color(android.graphics.Color.parseColor(this))
} catch (err: Throwable) {
    null
}

@Composable
fun BridgeThemeRadius?.toShape() = when (this) {
    // The value is a percentage, and 50 percent of the shorter side gives fully rounded ends.
    BridgeThemeRadius.PILL -> RoundedCornerShape(50)
    BridgeThemeRadius.SMOOTH -> RoundedCornerShape(4.dp)
    // A missing radius falls back to square corners.
    BridgeThemeRadius.SHARP, null -> RectangleShape
}

@Composable
fun bridgeThemeTextStyle(
    font: BridgeThemeFont?,
    color: Color = Color.Unspecified,
): TextStyle {

    // The style is rebuilt only when the font or the colour changes. A missing font or font size
    // leaves the size unspecified.
    val currentStyle = remember(font, color) {
        TextStyle(
            color = color,
            fontSize = font?.size?.sp ?: TextUnit.Unspecified
        )
    }

    return font?.let {
        it.name.fontTextStyle(currentStyle)
    } ?: currentStyle
}

@Composable
fun pluralResource(id: Int, quantity: Int, vararg formatArgs: Any): String {
    val context = LocalContext.current
    return context.resources.getQuantityString(id, quantity, *formatArgs)
}

@Composable
fun String.rememberTextTransform(transform: String.() -> String): String {
    // The cache is keyed only on the text, so passing a different transform with the same text
    // returns the cached result.
    return remember(this) {
        this.transform()
    }
}

/**
 * The JVM name differs because this function would otherwise compile to the same static signature
 * as the extension above.
 */
@Composable
@JvmName("rememberTextTransformOf")
fun rememberTextTransform(text: String, transform: String.() -> String): String = text.rememberTextTransform(transform)
