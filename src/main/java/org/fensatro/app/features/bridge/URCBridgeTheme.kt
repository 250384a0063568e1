/*
 * Builds the app's skin for the bridge article library. Fixed colours and a typography set are
 * handed to BridgeTheme, along with a lambda that derives block styles, and BridgeTheme then runs
 * the caller's content in its scope. The values are written with the app's own parameter names and
 * pass through the private overloads at the bottom, which rename them onto the library's fields.
 * getURCBridgeStyles starts from the library defaults and overrides only titles, captions, the
 * button and the text block's font, reading typography and the primary colour back through
 * BridgeTheme. The preview wraps an empty column in the theme.
 */
package org.fensatro.app.features.bridge

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysanix.bridge.ui.compose.BridgeStyles
import com.cysanix.bridge.ui.compose.BridgeTheme
import com.cysanix.bridge.ui.compose.BridgeThemeColors
import com.cysanix.bridge.ui.compose.BridgeThemeScope
import com.cysanix.bridge.ui.compose.BridgeTypography
import com.cysanix.bridge.ui.compose.getDefaultBridgeStyles
import com.cysanix.bridge.ui.compose.blocks.BridgeButtonBlockStyle
import com.cysanix.bridge.ui.compose.blocks.BridgeGalleryCarouselItemStyle
import com.cysanix.bridge.ui.compose.blocks.BridgeGalleryCarouselStyle
import com.cysanix.bridge.ui.compose.blocks.BridgeGalleryGridItemStyle
import com.cysanix.bridge.ui.compose.blocks.BridgeGalleryGridStyle
import com.cysanix.bridge.ui.compose.blocks.BridgeHeroBlockStyle
import com.cysanix.bridge.ui.compose.blocks.BridgeImageBlockStyle
import com.cysanix.bridge.ui.compose.blocks.BridgeTextBlockStyle
import com.cysanix.bridge.ui.compose.blocks.BridgeVideoBlockStyle

import org.fensatro.app.R
import org.fensatro.app.ui.theme.deepSlate
import org.fensatro.app.ui.theme.redHatFontFamily
import org.fensatro.app.ui.theme.URCSansFontFamily

/**
 * The overload below renames each argument. text lands on textPrimary, onText on surface and
 * secondaryText on toolbarContent, while background and onBackground cross over into toolbar and
 * background.
 */
private val URCBridgeThemeColors = BridgeThemeColors(
    primary = deepSlate,
    onPrimary = Color.White,
    text = deepSlate,
    onText = Color.White,
    secondaryText = Color.White,
    background = deepSlate,
    onBackground = Color.White,
)

/**
 * Headings step down 28, 22, 20 sp in the URC sans family, and the rest use Red Hat, from 17 sp
 * for body and subtitle1 down to 11 sp for the button. byline is stored as the library's footnote,
 * so footnote text comes out at 20 sp, as large as heading3.
 */
private val URCBridgeTypography = BridgeTypography(
    articleBody = TextStyle(
        fontFamily = redHatFontFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 17.sp,
    ),
    heading1 = TextStyle(
        fontFamily = URCSansFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 28.sp,
    ),
    heading2 = TextStyle(
        fontFamily = URCSansFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 22.sp,
    ),
    heading3 = TextStyle(
        fontFamily = URCSansFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 20.sp,
    ),
    subtitle1 = TextStyle(
        fontFamily = redHatFontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 17.sp,
    ),
    subtitle2 = TextStyle(
        fontFamily = redHatFontFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 16.sp,
    ),
    caption1 = TextStyle(
        fontFamily = redHatFontFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 13.sp,
    ),
    caption2 = TextStyle(
        fontFamily = redHatFontFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 12.sp,
    ),
    button = TextStyle(
        fontFamily = redHatFontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 11.sp,
    ),
    byline = TextStyle(
        fontFamily = URCSansFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 20.sp,
    ),
)

/**
 * styles is passed as a lambda, and since getURCBridgeStyles is composable, BridgeTheme must take
 * it as a composable lambda. colors and typography are the file-level constants, shared by every
 * use of this theme.
 */
@Composable
fun URCBridgeTheme(
    content: @Composable BridgeThemeScope.() -> Unit
) = BridgeTheme(
    colors = URCBridgeThemeColors,
    typography = URCBridgeTypography,
    styles = { getURCBridgeStyles() },
    content = content
)

/**
 * Returns the default set with seven block styles replaced, each built from that block's default()
 * with a few fields overridden, so any field not named here still follows the library. Four
 * captions share typography caption1 tinted black. Five titles go through uppercase(), which
 * Kotlin applies without regard to locale, so "Harbour view" becomes "HARBOUR VIEW".
 */
@Composable
private fun getURCBridgeStyles(): BridgeStyles {
    val defaultStyles = getDefaultBridgeStyles()

    // For the hero block, color reaches dividerColor through the extension below, not the title
    // text. The button's fill is read from BridgeTheme.colors, while its label colour comes
    // straight from URCBridgeThemeColors.onPrimary.
    return defaultStyles.copy(
        heroBlockStyle = BridgeHeroBlockStyle
            .default().copy(
                textTransform = { str -> str.uppercase() },
                color = Color(0xFFE0E0E0),
            ),
        textBlockStyle = BridgeTextBlockStyle
            .default()
            .copy(fontResId = R.font.red_hat_display_medium),
        imageBlockStyle = BridgeImageBlockStyle.default().copy(
            textTransform = { str -> str.uppercase() },
            textStyle = BridgeTheme.typography.caption1.copy(color = Color.Black),
        ),
        videoBlockStyle = BridgeVideoBlockStyle.default().copy(
            textTransform = { str -> str.uppercase() },
            textStyle = BridgeTheme.typography.caption1.copy(color = Color.Black),
        ),
        buttonBlockStyle = BridgeButtonBlockStyle.default().copy(
            shape = RoundedCornerShape(8.dp),
            backgroundColor = BridgeTheme.colors.primary,
            textStyle = BridgeTheme.typography.button.copy(color = URCBridgeThemeColors.onPrimary)
        ),
        galleryCarouselStyle = BridgeGalleryCarouselStyle.default().copy(
            textTransform = { str -> str.uppercase() },
            itemStyle = BridgeGalleryCarouselItemStyle.default().copy(
                textStyle = BridgeTheme.typography.caption1.copy(color = Color.Black)
            ),
        ),
        galleryGridStyle = BridgeGalleryGridStyle.default().copy(
            textTransform = { str -> str.uppercase() },
            itemStyle = BridgeGalleryGridItemStyle.default().copy(
                textStyle = BridgeTheme.typography.caption1.copy(color = Color.Black)
            ),
        )
    )
}

/**
 * PreviewLightDark renders this twice, in light and dark mode, though nothing in this file
 * branches on the mode.
 */
@PreviewLightDark
@Composable
private fun PreviewBridgeArticlePreview() = URCBridgeTheme {
    // The column has no children, so the preview lays out no article content.
    Column {
    }
}

// The colours under the names above, on the fields the article draws with: text on the white page,
// the deep slate background as the toolbar with white content on it.
private fun BridgeThemeColors(
    primary: Color, onPrimary: Color, text: Color, onText: Color, secondaryText: Color, background: Color, onBackground: Color
) = BridgeThemeColors(
    primary = primary, onPrimary = onPrimary, textPrimary = text, surface = onText, toolbarContent = secondaryText,
    background = onBackground, toolbar = background,
)

// The typography under the names above: the article body, three headings, two subtitles and the byline.
private fun BridgeTypography(
    articleBody: TextStyle, heading1: TextStyle, heading2: TextStyle, heading3: TextStyle, subtitle1: TextStyle,
    subtitle2: TextStyle, caption1: TextStyle, caption2: TextStyle, button: TextStyle, byline: TextStyle,
) = BridgeTypography(
    body = articleBody, title1 = heading1, title2 = heading2, title3 = heading3, headline = subtitle1,
    callout = subtitle2, caption1 = caption1, caption2 = caption2, button = button, footnote = byline,
)

// The block styles' copies under the names above: the title's transform, the caption's style and the font.
private fun BridgeHeroBlockStyle.copy(textTransform: (String) -> String, color: Color): BridgeHeroBlockStyle =
    copy(titleTextTransform = textTransform, dividerColor = color)

/**
 * Kotlin prefers a member copy whenever one fits the named arguments. These renaming extensions
 * only take effect while the data class's own copy has no parameter with the same names.
 */
private fun BridgeTextBlockStyle.copy(fontResId: Int): BridgeTextBlockStyle = copy(fontResource = fontResId)

/**
 * The transform goes to the title and the text style to the description, so the black caption1
 * style set above lands on descriptions, not titles.
 */
private fun BridgeImageBlockStyle.copy(textTransform: (String) -> String, textStyle: TextStyle): BridgeImageBlockStyle =
    copy(titleTextTransform = textTransform, descriptionTextStyle = textStyle)

/**
 * Same mapping as the image block, keeping video and image captions in step.
 */
private fun BridgeVideoBlockStyle.copy(textTransform: (String) -> String, textStyle: TextStyle): BridgeVideoBlockStyle =
    copy(titleTextTransform = textTransform, descriptionTextStyle = textStyle)

/**
 * The title transform stays on the carousel itself, while the caption style arrives inside the
 * item style built with the item extension below.
 */
private fun BridgeGalleryCarouselStyle.copy(textTransform: (String) -> String, itemStyle: BridgeGalleryCarouselItemStyle): BridgeGalleryCarouselStyle =
    copy(titleTextTransform = textTransform, itemStyle = itemStyle)

/**
 * Only the description style changes, and every other item field keeps its default() value.
 */
private fun BridgeGalleryCarouselItemStyle.copy(textStyle: TextStyle): BridgeGalleryCarouselItemStyle = copy(descriptionTextStyle = textStyle)

/**
 * Mirrors the carousel mapping for the grid: the title transform goes on the grid, and the caption
 * style goes in its item style.
 */
private fun BridgeGalleryGridStyle.copy(textTransform: (String) -> String, itemStyle: BridgeGalleryGridItemStyle): BridgeGalleryGridStyle =
    copy(titleTextTransform = textTransform, itemStyle = itemStyle)

/**
 * As with the carousel item, only the description style is replaced.
 */
private fun BridgeGalleryGridItemStyle.copy(textStyle: TextStyle): BridgeGalleryGridItemStyle = copy(descriptionTextStyle = textStyle)
