/*
 * Assembles the app theme: URCTheme nests the colour provider around the typography provider and
 * feeds each the fixed light palette and default type scale. The URCTheme object reads both back
 * from the composition locals. Its getters are composable, so they work only in composables inside
 * URCTheme; anywhere else the locals throw.
 */
package org.fensatro.app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object URCTheme {
    val colors: URCThemeColors
        @Composable
        get() = LocalURCThemeColors.current

    val typography: URCTypography
        @Composable
        get() = LocalURCTypography.current
}

/**
 * The app's Compose theme: the URC colours and type scale provided to everything inside, which
 * reads them through [URCTheme.colors] and [URCTheme.typography].
 */
@Composable
fun URCTheme(content: @Composable () -> Unit) {
    ProvideURCThemeColors(URCLightColors) {
        ProvideURCThemeTypography(URCDefaultTypography, content)
    }
}

private val URCLightColors = URCThemeColors(
    primary = deepSlate,
    secondary = turquoise,
    background = Color(0xFFF4F5F7),
    surface = Color.White,
    textPrimary = deepSlate,
)

/**
 * Builds a style from a family, weight and size in sp; for example, 17 gives 17.sp, which scales
 * with the user's font size setting.
 */
private fun urcText(family: FontFamily, weight: FontWeight, size: Int) =
    TextStyle(fontFamily = family, fontWeight = weight, fontSize = size.sp)

/**
 * The four titles use the Normal-weight URCSansFontFamily; headline through caption2 use
 * RedHatFontFamily at Bold or Medium.
 */
private val URCDefaultTypography = URCTypography(
    largeTitle = urcText(URCSansFontFamily, FontWeight.Normal, 34),
    title1 = urcText(URCSansFontFamily, FontWeight.Normal, 28),
    title2 = urcText(URCSansFontFamily, FontWeight.Normal, 22),
    title3 = urcText(URCSansFontFamily, FontWeight.Normal, 20),
    headline = urcText(RedHatFontFamily, FontWeight.Bold, 17),
    subHeadline = urcText(RedHatFontFamily, FontWeight.Bold, 15),
    body = urcText(RedHatFontFamily, FontWeight.Medium, 17),
    callout = urcText(RedHatFontFamily, FontWeight.Medium, 16),
    footnote = urcText(RedHatFontFamily, FontWeight.Medium, 13),
    caption1 = urcText(RedHatFontFamily, FontWeight.Medium, 12),
    caption2 = urcText(RedHatFontFamily, FontWeight.Medium, 11),
)
