/*
 * Tracks a collapsing top bar's scroll offset, from 0 fully open to -100 fully collapsed. It
 * exposes a Compose state that reads expanded while the offset is -10 or above. Scroll deltas go
 * in through feedScroll, which clamps them to that range and returns the amount used.
 */
package com.belralin.icutils.utils

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class CollapsingTopBarState(
    initialExpanded: Boolean
) {
    private val maxScroll = -100
    private var minScroll = 0
    private val threshold = -10
    private var scroll = if (initialExpanded) minScroll else maxScroll
    private var deferredConsumption = 0f
    private val expandedState = mutableStateOf(initialExpanded)
    val expanded: State<Boolean>
        get() = expandedState

    /**
     * @param value the amount of scroll pixels to consume
     * @return amount of consumed scroll
     */
    fun feedScroll(value: Float): Float {
        // Negative values collapse the bar, and the clamp stops at the end of the range: -150 at
        // offset 0 consumes only -100.
        val result = if (value < 0) {
            max(value, maxScroll - scroll.toFloat())
        } else {
            min(value, minScroll - scroll.toFloat())
        }
        // Fractions carry over. Feeding -3.6 at offset 0 moves the offset to -3 and keeps -0.6, so
        // a following -0.5 moves it to -4.
        val consumption = deferredConsumption + result
        if (abs(consumption) > 0) {
            updateScroll(scroll + consumption.toInt())
            deferredConsumption = consumption - consumption.toInt()
        }
        return result
    }

    private fun updateScroll(scroll: Int) {
        this.scroll = scroll
        expandedState.value = scroll >= threshold
    }
}

@Composable
fun rememberCollapsingTopBarState(initial: Boolean = true) =
    remember { CollapsingTopBarState(initial = initial) }

/**
 * The leading vararg of Unit means initial can only be passed by name.
 */
private fun CollapsingTopBarState(vararg named: Unit, initial: Boolean) = CollapsingTopBarState(initialExpanded = initial)
