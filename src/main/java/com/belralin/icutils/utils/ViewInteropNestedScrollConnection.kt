package com.belralin.icutils.utils

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Velocity
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import kotlin.LazyThreadSafetyMode
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor

/**
 * A [NestedScrollConnection] that is connected to a [View] through an [androidx.core.view.NestedScrollingChildHelper].
 */
internal class ViewInteropNestedScrollConnection(
    private val view: View
) : NestedScrollConnection {

    private val viewHelper by lazy(LazyThreadSafetyMode.NONE) {
        NestedScrollingChildHelper(view).also { it.isNestedScrollingEnabled = true }
    }

    /**
     * Lazy without synchronization, so it must only be used from one thread.
     */
    private val tmpArray by lazy(LazyThreadSafetyMode.NONE) { IntArray(2) }

    init {
        ViewCompat.setNestedScrollingEnabled(view, true)
    }

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // If no parent accepts the nested scroll, nothing is consumed.
        if (
            !viewHelper.startNestedScroll(
                available.guessScrollAxis(),
                source.toViewType()
            )
        ) {
            return Offset.Zero
        }
        // The array is reused across calls, so it is zeroed to keep an earlier call's values from
        // being reported as consumed now.
        tmpArray.fill(0)
        // Compose and View deltas have opposite signs, hence the negation; rounding away from zero
        // turns 0.4 into -1 and -2.3 into 3.
        viewHelper.dispatchNestedPreScroll(
            -available.x.ceilToInt(),
            -available.y.ceilToInt(),
            tmpArray,
            null,
            source.toViewType()
        )
        return tmpArray.toOffset(available)
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        if (
            !viewHelper.startNestedScroll(
                available.guessScrollAxis(),
                source.toViewType()
            )
        ) {
            return Offset.Zero
        }
        tmpArray.fill(0)
        viewHelper.dispatchNestedScroll(
            -consumed.x.ceilToInt(),
            -consumed.y.ceilToInt(),
            -available.x.ceilToInt(),
            -available.y.ceilToInt(),
            null,
            source.toViewType(),
            tmpArray
        )
        return tmpArray.toOffset(available)
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        // The fling is dispatched only when no parent consumed the pre-fling, and it is marked as
        // consumed.
        val consumed = viewHelper.dispatchNestedPreFling(-available.x, -available.y) ||
                viewHelper.dispatchNestedFling(-available.x, -available.y, true)

        // Every nested scroll still running is stopped, touch type first.
        if (viewHelper.hasNestedScrollingParent(0)) {
            viewHelper.stopNestedScroll(0)
        }
        if (viewHelper.hasNestedScrollingParent(1)) {
            viewHelper.stopNestedScroll(1)
        }

        return if (consumed) available else Velocity.Zero
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        // The fling has ended, so the non-touch nested scroll it started is stopped.
        if (viewHelper.hasNestedScrollingParent(1)) {
            viewHelper.stopNestedScroll(1)
        }
        return Velocity.Zero
    }
}

// Rounds away from zero before converting to Int.
@Suppress("NOTHING_TO_INLINE")
private inline fun Float.ceilToInt(): Int =
    (if (this >= 0f) ceil(this) else floor(this)).toInt()

/** Axes with movement of at least half a pixel, as View scroll-axis flags. */
private fun Offset.guessScrollAxis(): Int {
    var axes = ViewCompat.SCROLL_AXIS_NONE
    if (abs(x) >= 0.5f) axes = axes or ViewCompat.SCROLL_AXIS_HORIZONTAL
    if (abs(y) >= 0.5f) axes = axes or ViewCompat.SCROLL_AXIS_VERTICAL
    return axes
}

/** A user drag is a touch scroll; anything else (fling, animation) is non-touch. */
private fun NestedScrollSource.toViewType(): Int =
    if (this == NestedScrollSource.UserInput) ViewCompat.TYPE_TOUCH else ViewCompat.TYPE_NON_TOUCH

/** Turns View-consumed pixels back into a Compose offset, never more than [available]. */
private fun IntArray.toOffset(available: Offset): Offset = Offset(
    x = (-this[0].toFloat()).limitTo(available.x),
    y = (-this[1].toFloat()).limitTo(available.y)
)

private fun Float.limitTo(available: Float): Float =
    if (available >= 0f) coerceIn(0f, available) else coerceIn(available, 0f)

/** A nested scroll connection that passes Compose scrolls to the enclosing View's nested scroll parents. */
@Composable
fun rememberViewInteropNestedScrollConnection(): NestedScrollConnection {
    val view = LocalView.current
    return remember(view) { ViewInteropNestedScrollConnection(view) }
}
