/*
 * Holds the brand colour constants and the composition local through which ProvideURCThemeColors
 * hands one URCThemeColors palette to its content.
 */
package org.fensatro.app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

val deepSlate = Color(0xFF142837)
val turquoise = Color(0xFF00CDE6)
val mainRed = Color(0xFFFF4B5A)
val mainPurple = Color(0xFF8C1EE6)

val LocalURCThemeColors = staticCompositionLocalOf<URCThemeColors> {
    error("No AppThemeColors provided")
}

@Composable
fun ProvideURCThemeColors(
    colors: URCThemeColors,
    content: @Composable () -> Unit
) {
    // remember keeps one palette instance for the provider's lifetime, and update copies each new
    // colour into its state. The static local therefore never changes identity, and only
    // composables that read a changed colour recompose.
    val colorPalette = remember { colors.copy() }.apply { update(colors) }
    CompositionLocalProvider(
        LocalURCThemeColors provides colorPalette,
        content = content
    )
}
