/*
 * Declares the two font families behind the type scale and the composition local for
 * URCTypography. The typography is provided the same way as the colours: one remembered copy is
 * kept and refreshed from each new typography.
 */
package org.fensatro.app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import org.fensatro.app.R

/**
 * Compose picks the font file by the requested weight; only Medium, Bold and Black are bundled
 * here, so any other weight resolves to one of these three.
 */
val RedHatFontFamily = FontFamily(
    Font(R.font.red_hat_display_medium, weight = FontWeight.Medium),
    Font(R.font.red_hat_display_bold, weight = FontWeight.Bold),
    Font(R.font.red_hat_display_black, weight = FontWeight.Black),
)

val URCSansFontFamily = FontFamily(
    Font(R.font.urc_sans, FontWeight.Normal),
)

/**
 * Throws if read where no ProvideURCThemeTypography sits above.
 */
val LocalURCTypography = staticCompositionLocalOf<URCTypography> {
    error("No AppTypography provided")
}

@Composable
fun ProvideURCThemeTypography(
    typography: URCTypography,
    content: @Composable () -> Unit
) {
    val theme = remember { typography.copy() }.apply { update(typography) }
    CompositionLocalProvider(
        LocalURCTypography provides theme,
        content = content
    )
}
