package com.cysanix.bridge.ui.compose.sheets.polls

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

// Small state-reading helpers used by the poll screen and its option layouts.

private fun bridgePollScreenViewState(state: State<BridgePollViewModel.ViewState>) =
    state.value

/**
 * Reading value inside a composable registers the read, so a caller that uses these colours
 * recomposes whenever the state changes.
 */
private fun horizontalOptionLayoutColor18(state: State<Color>) =
    state.value

private fun horizontalOptionLayoutColor19(state: State<Color>) =
    state.value

private fun horizontalOptionLayoutColor20(state: State<Color>) =
    state.value

private fun horizontalOptionLayoutColor21(state: State<Color>) =
    state.value

/**
 * The vertical helpers behave the same way as the horizontal ones.
 */
private fun verticalOptionLayoutColor29(state: State<Color>) =
    state.value

private fun verticalOptionLayoutColor30(state: State<Color>) =
    state.value

private fun verticalOptionLayoutColor31(state: State<Color>) =
    state.value

private fun verticalOptionLayoutColor32(state: State<Color>) =
    state.value
