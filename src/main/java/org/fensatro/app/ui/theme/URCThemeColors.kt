/*
 * Holds a colour palette in which every colour is Compose state with a private setter, so it
 * changes only through update. copy makes a separate holder with the same current colours, which
 * the provider remembers and then keeps in sync.
 */
package org.fensatro.app.ui.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

class URCThemeColors(
    primary: Color,
    secondary: Color,
    background: Color,
    surface: Color,
    textPrimary: Color,
) {

    var primary by mutableStateOf(primary)
        private set
    var secondary by mutableStateOf(secondary)
        private set
    var background by mutableStateOf(background)
        private set
    var surface by mutableStateOf(surface)
        private set
    var textPrimary by mutableStateOf(textPrimary)
        private set

    /**
     * Assigns all five colours, and each changed colour invalidates only the composables that read
     * it.
     */
    fun update(newColors: URCThemeColors) {
        primary = newColors.primary
        secondary = newColors.secondary
        background = newColors.background
        surface = newColors.surface
        textPrimary = newColors.textPrimary
    }

    fun copy( ) = URCThemeColors(primary, secondary, background, surface, textPrimary)
}
