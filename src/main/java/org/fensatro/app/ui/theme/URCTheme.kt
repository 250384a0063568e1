package org.fensatro.app.ui.theme

import androidx.compose.runtime.Composable

/**
 * Both getters read the nearest provider, so they only work inside ProvideURCThemeColors and
 * ProvideURCThemeTypography.
 */
object URCTheme {
    val colors: URCThemeColors
        @Composable
        get() = LocalURCThemeColors.current

    val typography: URCTypography
        @Composable
        get() = LocalURCTypography.current
}
