/*
 * Holds the resolved colors, shape, font and layout flags for one poll option, and each getter
 * picks the selected or unselected color from a single boolean.
 */
package com.cysanix.bridge.ui.compose.sheets.polls

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import com.cysanix.bridge.core.domain.models.BridgeThemeFont

data class BridgePollOptionConfig(
  val showVotes: Boolean,
  val backgroundShape: Shape,
  val unselectedBackgroundColor: Color,
  val selectedBackgroundColor: Color,
  val unselectedBorderColor: Color,
  val selectedBorderColor: Color,
  val unselectedTextColor: Color,
  val selectedTextColor: Color,
  val checkBackgroundColor: Color,
  val checkBorderColor: Color,
  val font: BridgeThemeFont?,
  val isHorizontalPoll: Boolean,
  val portraitImages: Boolean,
) {
  fun getTextColor(selected: Boolean): Color =
    if (selected) selectedTextColor else unselectedTextColor
  fun getBackgroundColor(selected: Boolean): Color =
    if (selected) selectedBackgroundColor else unselectedBackgroundColor
  fun getBorderColor(selected: Boolean): Color =
    if (selected) selectedBorderColor else unselectedBorderColor
  /**
   * When unselected, the check background falls back to the option's unselected background rather
   * than to its own color, so the check blends into the option.
   */
  fun getCheckBackgroundColor(selected: Boolean): Color =
    if (selected) checkBackgroundColor else unselectedBackgroundColor
}
