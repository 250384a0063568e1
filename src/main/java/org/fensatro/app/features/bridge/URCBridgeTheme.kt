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
import org.fensatro.app.ui.theme.RedHatFontFamily
import org.fensatro.app.ui.theme.URCSansFontFamily

/**
 * Colours shared by all Bridge blocks; the button style also reads onPrimary directly from here
 * rather than through BridgeTheme.colors.
 */
private val URCBridgeThemeColors = BridgeThemeColors(
    primary = deepSlate,
    onPrimary = Color.White,
    textPrimary = deepSlate,
    surface = Color.White,
    toolbarContent = Color.White,
    background = Color.White,
    toolbar = deepSlate,
)

/**
 * Headings and byline use the URC sans family at normal weight; body, subtitles, captions and
 * buttons use Red Hat. Headings run 28, 22 and 20 sp, and byline matches heading3.
 */
private val URCBridgeTypography = BridgeTypography(
    body = TextStyle(
        fontFamily = RedHatFontFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 17.sp,
    ),
    title1 = TextStyle(
        fontFamily = URCSansFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 28.sp,
    ),
    title2 = TextStyle(
        fontFamily = URCSansFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 22.sp,
    ),
    title3 = TextStyle(
        fontFamily = URCSansFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 20.sp,
    ),
    headline = TextStyle(
        fontFamily = RedHatFontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 17.sp,
    ),
    callout = TextStyle(
        fontFamily = RedHatFontFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 16.sp,
    ),
    caption1 = TextStyle(
        fontFamily = RedHatFontFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 13.sp,
    ),
    caption2 = TextStyle(
        fontFamily = RedHatFontFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 12.sp,
    ),
    button = TextStyle(
        fontFamily = RedHatFontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 11.sp,
    ),
    footnote = TextStyle(
        fontFamily = URCSansFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 20.sp,
    ),
)

/**
 * Wraps Bridge content in the URC colours, typography and block styles, with BridgeThemeScope as
 * the content's receiver.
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
 * Composable because it reads BridgeTheme.typography and BridgeTheme.colors, which resolve to the
 * theme current wherever the styles lambda is invoked.
 */
@Composable
private fun getURCBridgeStyles(): BridgeStyles {
    val defaultStyles = getDefaultBridgeStyles()

    // Only the blocks listed here are overridden; every other block keeps its default style.
    // Image, video and gallery captions share caption1 in black and are uppercased.
    return defaultStyles.copy(
        heroBlockStyle = BridgeHeroBlockStyle
            .default().copy(
                titleTextTransform = { str -> str.uppercase() },
                dividerColor = Color(0xFFE0E0E0),
            ),
        textBlockStyle = BridgeTextBlockStyle
            .default()
            .copy(fontResource = R.font.red_hat_display_medium),
        imageBlockStyle = BridgeImageBlockStyle.default().copy(
            titleTextTransform = { str -> str.uppercase() },
            descriptionTextStyle = BridgeTheme.typography.caption1.copy(color = Color.Black),
        ),
        videoBlockStyle = BridgeVideoBlockStyle.default().copy(
            titleTextTransform = { str -> str.uppercase() },
            descriptionTextStyle = BridgeTheme.typography.caption1.copy(color = Color.Black),
        ),
        buttonBlockStyle = BridgeButtonBlockStyle.default().copy(
            shape = RoundedCornerShape(8.dp),
            backgroundColor = BridgeTheme.colors.primary,
            textStyle = BridgeTheme.typography.button.copy(color = URCBridgeThemeColors.onPrimary)
        ),
        galleryCarouselStyle = BridgeGalleryCarouselStyle.default().copy(
            titleTextTransform = { str -> str.uppercase() },
            itemStyle = BridgeGalleryCarouselItemStyle.default().copy(
                descriptionTextStyle = BridgeTheme.typography.caption1.copy(color = Color.Black)
            ),
        ),
        galleryGridStyle = BridgeGalleryGridStyle.default().copy(
            titleTextTransform = { str -> str.uppercase() },
            itemStyle = BridgeGalleryGridItemStyle.default().copy(
                descriptionTextStyle = BridgeTheme.typography.caption1.copy(color = Color.Black)
            ),
        )
    )
}

/**
 * Renders the theme in both light and dark modes; the Column has no children, so no Bridge blocks
 * are drawn.
 */
@PreviewLightDark
@Composable
private fun PreviewBridgeArticlePreview() = URCBridgeTheme {
    Column {
    }
}
