/*
 * Bundles how a button block looks: shape, background colour, label text style, a function applied
 * to the label text, and inner padding.
 */
package com.cysanix.bridge.ui.compose.blocks

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.cysanix.bridge.ui.compose.BridgeTheme

/**
 * The constructor is private, so default() is the shown way to obtain an instance.
 */
data class BridgeButtonBlockStyle private constructor(
    val shape: Shape,
    val backgroundColor: Color,
    val textStyle: TextStyle,
    val textTransform: (String) -> String,
    val contentPadding: PaddingValues
) {

    companion object {
        /**
         * Must run inside composition because it reads BridgeTheme colours and typography; the
         * label passes through unchanged, on a square shape with 16dp padding on every side.
         */
        @Composable
        fun default() = BridgeButtonBlockStyle(
            shape = RectangleShape,
            backgroundColor = BridgeTheme.colors.surface,
            textStyle = BridgeTheme.typography.button.copy(color = BridgeTheme.colors.textPrimary),
            textTransform = { it },
            contentPadding = PaddingValues(16.dp)
        )
    }
}
