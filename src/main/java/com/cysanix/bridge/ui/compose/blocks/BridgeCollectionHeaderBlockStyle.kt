/*
 * Bundles the main and sub-title text styles that the collection header layout chooses between,
 * plus a themed default for them.
 */
package com.cysanix.bridge.ui.compose.blocks

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

import com.cysanix.bridge.ui.compose.BridgeTheme

data class BridgeCollectionHeaderBlockStyle(
    val collectionMainTitleTextStyle: TextStyle,
    val collectionSubTitleTextStyle: TextStyle
) {
    companion object {
        /**
         * Composable because it reads BridgeTheme typography and colors. Both styles get the
         * textPrimary color and differ only in their base style, title1 versus title2.
         */
        @Composable
        fun default(): BridgeCollectionHeaderBlockStyle {
            return BridgeCollectionHeaderBlockStyle(
                collectionMainTitleTextStyle = BridgeTheme.typography.title1.copy(
                    color = BridgeTheme.colors.textPrimary
                ),
                collectionSubTitleTextStyle = BridgeTheme.typography.title2.copy(
                    color = BridgeTheme.colors.textPrimary
                )
            )
        }
    }
}
