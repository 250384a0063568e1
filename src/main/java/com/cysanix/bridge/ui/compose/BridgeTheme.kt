/*
 * Wires the Bridge theme into Compose: BridgeTheme provides colors, typography, styles and a scope
 * through nested CompositionLocals, and the BridgeTheme object reads the current values back for
 * components. Each provider remembers one copy of its theme object and pushes incoming values into
 * it with update on every recomposition. The provided instance therefore stays the same, and only
 * readers of changed fields recompose. Default colors, typography and styles are defined here for
 * callers that pass none.
 */
package com.cysanix.bridge.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.cysanix.bridge.ui.compose.blocks.BridgeButtonBlockStyle
import com.cysanix.bridge.ui.compose.blocks.BridgeCollectionHeaderBlockStyle
import com.cysanix.bridge.ui.compose.blocks.BridgeFeedBlockStyle
import com.cysanix.bridge.ui.compose.blocks.BridgeGalleryCarouselStyle
import com.cysanix.bridge.ui.compose.blocks.BridgeGalleryGridStyle
import com.cysanix.bridge.ui.compose.blocks.BridgeHeroBlockStyle
import com.cysanix.bridge.ui.compose.blocks.BridgeImageBlockStyle
import com.cysanix.bridge.ui.compose.blocks.BridgeQuoteBlockStyle
import com.cysanix.bridge.ui.compose.blocks.BridgeRelatedContentBlockStyle
import com.cysanix.bridge.ui.compose.blocks.BridgeTextBlockStyle
import com.cysanix.bridge.ui.compose.blocks.BridgeVideoBlockStyle
import com.cysanix.bridge.ui.compose.gallery.BridgeGalleryPreviewStyle

object BridgeTheme {
    val colors: BridgeThemeColors
        @Composable
        get() {
            return LocalBridgeThemeColors.current
        }

    val typography: BridgeTypography
        @Composable
        get() {
            return LocalBridgeTypography.current
        }

    val styles: BridgeStyles
        @Composable
        get() {
            return LocalBridgeStyles.current
        }
}

/**
 * The [local provider for the [BridgeThemeScope] class][LocalBridgeThemeScope], used internally to style Bridge UI components.
 */
val LocalBridgeThemeScope = staticCompositionLocalOf<BridgeThemeScope> {
    // Reading the scope with no provider above fails fast with an IllegalStateException instead of
    // returning a fallback.
    error("No BridgeThemeScope provided")
}

/**
 * Static locals: swapping the provided instance recomposes all content under the provider, which
 * is why the providers below keep one instance and mutate its state instead.
 */
internal val LocalBridgeThemeColors = staticCompositionLocalOf<BridgeThemeColors> {
    error("No BridgeThemeColors provided")
}

internal val LocalBridgeTypography = staticCompositionLocalOf<BridgeTypography> { error("No BridgeTypography provided") }
internal val LocalBridgeStyles = staticCompositionLocalOf<BridgeStyles> { error("No BridgeStyles provided") }

/**
 * Fallback palette for BridgeTheme; textPrimary is black at 0.87 alpha, so text renders slightly
 * lighter than primary.
 */
val defaultBridgeColors = BridgeThemeColors(
    primary = Color.Black,
    onPrimary = Color.White,
    textPrimary = Color.Black.copy(alpha = 0.87f),
    background = Color.White,
    surface = Color(0xFFF4F5F7),
    toolbar = Color.White,
    toolbarContent = Color.Black
)

/**
 * headline, body and button share a 17sp size; headline differs only by its bold weight.
 */
val defaultBridgeTypography = BridgeTypography(
    body = TextStyle(fontSize = 17.sp),
    title1 = TextStyle(fontSize = 28.sp, fontWeight = FontWeight.Bold),
    title2 = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold),
    title3 = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold),
    headline = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.Bold),
    callout = TextStyle(fontSize = 16.sp),
    footnote = TextStyle(fontSize = 13.sp),
    caption1 = TextStyle(fontSize = 12.sp),
    caption2 = TextStyle(fontSize = 11.sp),
    button = TextStyle(fontSize = 17.sp)
)

@Composable
fun BridgeTheme(
    colors: BridgeThemeColors = defaultBridgeColors,
    typography: BridgeTypography = defaultBridgeTypography,
    styles: @Composable () -> BridgeStyles = { getDefaultBridgeStyles() },
    content: @Composable BridgeThemeScope.() -> Unit,
) = ProvideBridgeThemeColors(colors) {
    ProvideBridgeThemeTypography(typography) {
        // styles() is invoked inside the colors and typography providers, so a custom styles
        // lambda can read BridgeTheme.colors and BridgeTheme.typography; it is called again on
        // each recomposition.
        ProvideBridgeThemeStyles(styles()) {
            // Scope goes innermost, and content runs as an extension on the shared scope instance,
            // so extension functions on BridgeThemeScope are callable inside it.
            ProvideBridgeThemeScope(bridgeThemeScopeInstance) {
                bridgeThemeScopeInstance.content()
            }
        }
    }
}

@Composable
internal fun ProvideBridgeThemeScope(scope: BridgeThemeScope, content: @Composable () -> Unit) =
    CompositionLocalProvider(LocalBridgeThemeScope provides scope, content = content)

@Composable
private fun ProvideBridgeThemeColors(colors: BridgeThemeColors, content: @Composable () -> Unit) {
    // remember makes the copy on first composition only, and apply runs update on every
    // recomposition, so the same object is provided each time while its states follow the latest
    // colors argument; providing a freshly built colors object directly would swap instances and
    // recompose everything below.
    val curColors = remember { colors.copy() }.apply { update(colors) }
    CompositionLocalProvider(LocalBridgeThemeColors provides curColors, content = content)
}

@Composable
private fun ProvideBridgeThemeTypography(
    typography: BridgeTypography,
    content: @Composable () -> Unit
) {
    val curTypography = remember { typography.copy() }.apply { update(typography) }
    CompositionLocalProvider(LocalBridgeTypography provides curTypography, content = content)
}

@Composable
internal fun ProvideBridgeThemeStyles(styles: BridgeStyles, content: @Composable () -> Unit) {
    // Same pattern for styles; update keeps the remembered copy in step with whatever the styles
    // lambda returned on this recomposition.
    val curStyles = remember { styles.copy() }.apply { update(styles) }
    CompositionLocalProvider(LocalBridgeStyles provides curStyles, content = content)
}

/**
 * Builds a new BridgeStyles from each block style's default() every time it is called;
 * ProvideBridgeThemeStyles folds the result into its remembered copy.
 */
@Composable
fun getDefaultBridgeStyles() = BridgeStyles(
    textBlockStyle = BridgeTextBlockStyle.default(),
    imageBlockStyle = BridgeImageBlockStyle.default(),
    videoBlockStyle = BridgeVideoBlockStyle.default(),
    quoteBlockStyle = BridgeQuoteBlockStyle.default(),
    buttonBlockStyle = BridgeButtonBlockStyle.default(),
    relatedContentBlockStyle = BridgeRelatedContentBlockStyle.default(),
    feedBlockStyle = BridgeFeedBlockStyle.default(),
    galleryCarouselStyle = BridgeGalleryCarouselStyle.default(),
    galleryGridStyle = BridgeGalleryGridStyle.default(),
    galleryPreviewStyle = BridgeGalleryPreviewStyle.default(),
    heroBlockStyle = BridgeHeroBlockStyle.default(),
    collectionHeaderBlockStyle = BridgeCollectionHeaderBlockStyle.default(),
)
