package com.belralin.icutils.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * remember has no keys, so later changes to initial are ignored.
 */
@Composable
fun rememberCollapsingTopBarState(initial: Boolean = true) =
    remember { CollapsingTopBarState(initial = initial) }

private fun CollapsingTopBarState(vararg named: Unit, initial: Boolean) = CollapsingTopBarState(initialExpanded = initial)
