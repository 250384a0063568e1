/*
 * Holds the seven theme colors in Compose snapshot state behind read-only getters. update
 * overwrites all of them from another instance, and copy makes a separate instance, which the
 * colors provider remembers and updates on each recomposition.
 */
package com.cysanix.bridge.ui.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

/**
 * Constructor values only seed the states below and are not kept as properties.
 */
class BridgeThemeColors(
    primary: Color,
    onPrimary: Color,
    textPrimary: Color,
    background: Color,
    surface: Color,
    toolbar: Color,
    toolbarContent: Color,
) {
    private var primaryState by mutableStateOf(primary)
    private var onPrimaryState by mutableStateOf(onPrimary)
    private var textPrimaryState by mutableStateOf(textPrimary)
    private var backgroundState by mutableStateOf(background)
    private var surfaceState by mutableStateOf(surface)
    private var toolbarState by mutableStateOf(toolbar)
    private var toolbarContentState by mutableStateOf(toolbarContent)

    val primary: Color
        get() {
            return primaryState
        }

    val onPrimary: Color
        get() {
            return onPrimaryState
        }

    val textPrimary: Color
        get() {
            return textPrimaryState
        }

    val background: Color
        get() {
            return backgroundState
        }

    val surface: Color
        get() {
            return surfaceState
        }

    val toolbar: Color
        get() {
            return toolbarState
        }

    val toolbarContent: Color
        get() {
            return toolbarContentState
        }

    /**
     * Writes every color from newColors; a color equal to its current value leaves its readers
     * untouched, since mutableStateOf compares structurally by default.
     */
    fun update(newColors: BridgeThemeColors) {
        primaryState = newColors.primary
        onPrimaryState = newColors.onPrimary
        textPrimaryState = newColors.textPrimary
        backgroundState = newColors.background
        surfaceState = newColors.surface
        toolbarState = newColors.toolbar
        toolbarContentState = newColors.toolbarContent
    }

    /**
     * Copies the current values into new states, so updating the copy never changes this instance;
     * unlike BridgeStyles.copy, it takes no overrides.
     */
    fun copy() = BridgeThemeColors(
        primary = primary,
        onPrimary = onPrimary,
        textPrimary = textPrimary,
        background = background,
        surface = surface,
        toolbar = toolbar,
        toolbarContent = toolbarContent,
    )
}
