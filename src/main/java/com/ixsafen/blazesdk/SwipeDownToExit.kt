package com.ixsafen.blazesdk

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/** Axis of a swipe-to-exit gesture. */
internal enum class SwipeOrientation { VERTICAL, HORIZONTAL }

/** When a swipe-to-exit fires: once the finger lifts past the distance, or as soon as it passes it. */
internal enum class SwipeTriggerMode { AFTER_USER_LIFTS_FINGER, WHILE_SWIPING }

/**
 * Runs [action] when the list, already at its start, is dragged further towards it (down for
 * [SwipeOrientation.VERTICAL]) by more than [distanceDp]. Scrolling within the list is untouched.
 */
internal fun RecyclerView.swipeDownToExitListener(
    orientation: SwipeOrientation,
    distanceDp: Int,
    mode: SwipeTriggerMode,
    action: () -> Unit,
) {
    val distance = distanceDp * resources.displayMetrics.density
    var start = 0f
    var passed = false
    var fired = false
    // An item touch listener sees every event of a gesture, whether a page or the list handles it.
    addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
        override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
            val at = if (orientation == SwipeOrientation.VERTICAL) event.y else event.x
            val atStart = if (orientation == SwipeOrientation.VERTICAL) !canScrollVertically(-1) else !canScrollHorizontally(-1)
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    start = at
                    passed = false
                    fired = false
                }
                MotionEvent.ACTION_MOVE -> {
                    passed = atStart && at - start > distance
                    if (passed && mode == SwipeTriggerMode.WHILE_SWIPING && !fired) {
                        fired = true
                        action()
                    }
                }
                MotionEvent.ACTION_UP -> if (passed && mode == SwipeTriggerMode.AFTER_USER_LIFTS_FINGER && !fired) {
                    fired = true
                    action()
                }
            }
            return false
        }
    })
}
