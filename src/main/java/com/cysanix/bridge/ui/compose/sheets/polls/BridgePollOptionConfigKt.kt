/*
 * Builds a BridgePollOptionConfig from an optional poll UI config, using theme colors wherever the
 * config or its theme gives no value. Layout and image orientation become boolean flags. A pill
 * radius is swapped for a smooth one in horizontal polls. The poll state decides whether vote
 * counts show. The result is remembered and rebuilt only when one of its keys changes.
 */
@file:JvmName("BridgePollOptionConfigKt")

package com.cysanix.bridge.ui.compose.sheets.polls

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.belralin.icutils.utils.isOneOf
import com.cysanix.bridge.core.domain.models.BridgePollUiConfig
import com.cysanix.bridge.core.domain.models.BridgeThemeImageOrientation
import com.cysanix.bridge.core.domain.models.BridgeThemeOrientation
import com.cysanix.bridge.core.domain.models.BridgeThemeRadius
import com.cysanix.bridge.ui.compose.BridgePollState
import com.cysanix.bridge.ui.compose.BridgeTheme
import com.cysanix.bridge.ui.compose.asColor
import com.cysanix.bridge.ui.compose.toShape

@Composable
internal fun rememberBridgePollOptionConfig(
  config: BridgePollUiConfig?,
  pollState: BridgePollState
): BridgePollOptionConfig {
  val theme = config?.theme
  // A null config gives false here, since null never equals HORIZONTAL.
  val isHorizontalPoll = config?.layout == BridgeThemeOrientation.HORIZONTAL
  // Horizontal polls use a smooth radius instead of a pill shape
  val optionRadius = theme?.optionRadius?.replaceIf(BridgeThemeRadius.SMOOTH) { radius ->
    isHorizontalPoll && radius == BridgeThemeRadius.PILL
  }
  // optionRadius is null when there is no theme or no radius, and toShape receives that null.
  val backgroundShape = optionRadius.toShape()
  // These theme colors are keys of the remember below, so a theme color change rebuilds the
  // config.
  val backgroundColor = BridgeTheme.colors.background
  val onPrimaryColor = BridgeTheme.colors.onPrimary
  val textPrimary = BridgeTheme.colors.textPrimary
  val primaryColor = BridgeTheme.colors.primary
  val portraitImages = config?.optionImageOrientation == BridgeThemeImageOrientation.PORTRAIT

  return remember(
    theme,
    pollState,
    isHorizontalPoll,
    portraitImages,
    backgroundShape,
    backgroundColor,
    onPrimaryColor,
    textPrimary,
    primaryColor
  ) {
    // Votes show only in these three states; any other state hides them.
    val showVotes = pollState.isOneOf(
      BridgePollState.OPEN_SHOW_RESULTS_HAS_VOTED,
      BridgePollState.CLOSED_SHOW_RESULTS_HAS_VOTED,
      BridgePollState.CLOSED_SHOW_RESULTS_NOT_VOTED
    )

    // Both background variants fall back to the same background color, so with no theme colors
    // set, selected and unselected options share one background.
    val unselectedBackgroundColor = theme?.unselectedOptionBackgroundColor
      ?.asColor() ?: backgroundColor

    val selectedBackgroundColor = theme?.selectedOptionBackgroundColor
      ?.asColor() ?: backgroundColor

    val unselectedBorderColor = theme?.unselectedOptionBorderColor
      ?.asColor() ?: onPrimaryColor

    val selectedBorderColor = theme?.selectedOptionBorderColor
      ?.asColor() ?: onPrimaryColor

    val unselectedTextColor = theme?.unselectedOptionFontColor
      ?.asColor() ?: textPrimary

    val selectedTextColor = theme?.selectedOptionFontColor
      ?.asColor() ?: textPrimary

    // The check background falls back to primary, while the check border falls back to onPrimary
    // like the option borders.
    val checkBackgroundColor = theme?.checkIconBackgroundColor
      ?.asColor() ?: primaryColor

    val checkBorderColor = theme?.checkIconBorderColor
      ?.asColor() ?: onPrimaryColor

    BridgePollOptionConfig(
      showVotes = showVotes,
      backgroundShape = backgroundShape,
      unselectedBackgroundColor = unselectedBackgroundColor,
      selectedBackgroundColor = selectedBackgroundColor,
      unselectedBorderColor = unselectedBorderColor,
      selectedBorderColor = selectedBorderColor,
      unselectedTextColor = unselectedTextColor,
      selectedTextColor = selectedTextColor,
      checkBackgroundColor = checkBackgroundColor,
      checkBorderColor = checkBorderColor,
      font = theme?.optionFont,
      isHorizontalPoll = isHorizontalPoll,
      portraitImages = portraitImages,
    )
  }
}

/**
 * Returns replacementValue when predicate holds for the receiver, else the receiver unchanged. For
 * example, PILL with a horizontal layout gives SMOOTH, while SMOOTH stays SMOOTH. It is reached
 * through a safe call above, so it never runs on a null radius there.
 */
private inline fun <T> T.replaceIf(replacementValue: T, predicate: (T) -> Boolean): T =
  if (predicate(this)) replacementValue else this
