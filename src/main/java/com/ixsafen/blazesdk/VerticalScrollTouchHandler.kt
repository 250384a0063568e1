package com.ixsafen.blazesdk

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * A `RecyclerTouchInterceptor` that handles vertical scrolling gestures.
 * It determines whether a touch event should be intercepted based on the distance traveled
 * in the vertical and horizontal directions.
 */
class VerticalScrollTouchHandler : RecyclerTouchInterceptor() {
    /**
     * Determines if the touch event should be intercepted and handled by this touch interceptor.
     * The touch event is intercepted if the vertical distance traveled by the touch event is at least the horizontal distance.
     *
     * @param view The RecyclerView that the touch event belongs to.
     * @param event The motion event to process.
     * @return `true` if the touch event should be intercepted, `false` otherwise.
     */
    override fun onInterceptTouchEvent(view: RecyclerView?, event: MotionEvent?): Boolean {
        event ?: return false

        // At least one historical sample is needed to measure movement. An event without history
        // is never intercepted.
        if (event.historySize == 0)
            return false

        // Compares the first pointer with its oldest batched sample. distanceY keeps its sign so
        // the direction is known.
        val distanceX =  abs(event.getX(0) - event.getHistoricalX(0, 0))
        val distanceY =  event.getY(0) - event.getHistoricalY(0, 0)

        // Ties go to vertical: equal distances are intercepted.
        if (distanceX > abs(distanceY))
            return false

        startX = view!!.translationY
        startY = distanceY
        // Only downward movement, a positive y delta, sets isDragging.
        isDragging = startY > 0
        return true
    }
}
