/*
 * Holds the colors, text styles, card shape and title transform for a gallery preview, plus a
 * composable factory that builds a dark, white-text default from BridgeTheme typography.
 */
package com.cysanix.bridge.ui.compose.gallery

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import com.cysanix.bridge.ui.compose.BridgeTheme

/**
 * As a data class, equality compares every field, including the titleTextTransform lambda by
 * reference, so two otherwise identical styles with separately created lambdas are unequal.
 */
public data class BridgeGalleryPreviewStyle(
  val backgroundColor: Color,
  val titleTextStyle: TextStyle,
  val titleTextTransform: (String) -> String,
  val cardColor: Color,
  val cardShape: Shape,
  val descriptionTextStyle: TextStyle,
  val buttonIconTint: Color,
  val navigationTextStyle: TextStyle,
  val closeButtonBackgroundColor: Color,
  val closeButtonContentColor: Color
) {

  public companion object {
    /**
     * Callable only from composable code, because it reads BridgeTheme.typography; each call
     * builds a fresh instance.
     */
    @Composable
    public fun default(): BridgeGalleryPreviewStyle {
      return BridgeGalleryPreviewStyle(
        backgroundColor = Color(0xFF373737),
        titleTextStyle = BridgeTheme.typography.headline.copy(color = Color.White),
        titleTextTransform = { it },
        cardColor = Color.Black.copy(alpha = 0.87f),
        cardShape = RectangleShape,
        descriptionTextStyle = BridgeTheme.typography.caption1.copy(color = Color.White),
        buttonIconTint = Color.White,
        navigationTextStyle = BridgeTheme.typography.footnote.copy(color = Color.White),
        closeButtonBackgroundColor = Color.White.copy(alpha = 0.87f),
        closeButtonContentColor = Color.Black,
      )
    }
  }
}
