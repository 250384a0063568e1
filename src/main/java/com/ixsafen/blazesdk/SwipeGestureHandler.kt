/*
 * Acts as the moving state of a controller's touch state machine. Each transition sets
 * controller.activeState and calls enterState on the new state with the previous one. A touch
 * event updates the shared interceptor and turns its vertical delta into progress. Progress then
 * either drives the controller forward or, once it crosses back past the controller's own
 * progress, hands the gesture to the drag state.
 */
package com.ixsafen.blazesdk

import android.view.MotionEvent

internal class SwipeGestureHandler(
    private val controller: RecyclerAnimatorBase,
    private val sameDirectionThreshold: Float,
    private val oppositeDirectionThreshold: Float,
) : RecyclerTouchInterceptor {
    private val interceptor = controller.interceptor

    /**
     * Holds 0 until enterState runs, then 1 or 2. The same value is reported as touchSlop and
     * passed to animateTo.
     */
    private var currentState: Int = 0

    override val touchSlop: Int
        get() = currentState

    fun enterState(fromState: RecyclerTouchInterceptor) {
        // 1 while the playback state is enabled, 2 otherwise
        currentState =
            if ((controller.playbackState.enabled)) {
                1
            } else {
                2
            }
        controller.placeholder
        fromState.touchSlop
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // If the first pointer is not the one being tracked, the gesture ends and the controller
        // returns to idle.
        if (controller.playbackState.index != event.getPointerId(0)) {
            val next = controller.idleState
            val previous = controller.activeState
            controller.activeState = next
            next.enterState(previous)
            return true
        }

        val holder = (controller.markerInterface as RecyclerViewWrapper?)?.recyclerView
        // When the interceptor rejects the event, the event is still consumed but nothing moves.
        if (!interceptor.update(holder, event)) {
            return true
        }

        val movingEnabled = interceptor.enabled
        val enabled = controller.playbackState.enabled
        val threshold =
            if (movingEnabled == enabled) sameDirectionThreshold else oppositeDirectionThreshold
        // For example, a deltaY of 50 over a threshold of 200 gives 0.25, and with startX at 0.3
        // the progress is 0.55.
        val progressDiff = interceptor.deltaY / threshold
        val progress = interceptor.startX + progressDiff
        val controllerProgress = controller.playbackState.progress

        // For example, with enabled true, moving false and the controller at 0.6, a progress of
        // 0.55 crosses back. The controller snaps to its own progress, the animator resets to 0
        // and the drag state takes over.
        if ((enabled && !movingEnabled && progress <= controllerProgress) ||
            (!enabled && movingEnabled && progress >= controllerProgress)
        ) {
            controller.snapToTarget(holder, controllerProgress, event)
            controller.animator.animateTo(currentState, 0f)

            val next = controller.dragState
            val previous = controller.activeState
            controller.activeState = next
            next.enterState(previous)

            return true
        }

        // Stops ancestor views from taking over the rest of the gesture while this state drives
        // progress.
        if (holder?.parent != null) {
            holder.parent.requestDisallowInterceptTouchEvent(true)
        }

        // Velocity is progress per millisecond since the oldest historical sample. It is skipped
        // when there is no such sample or no time has passed, which avoids dividing by zero.
        val delta =
            if (event.historySize > 0) event.eventTime - event.getHistoricalEventTime(0) else 0L
        if (delta > 0) {
            // For example, a progressDiff of 0.25 over 16 ms gives 0.015625 per millisecond.
            controller.velocity = progressDiff / delta
        }

        controller.applyProgress(holder, progress)
        controller.animator.animateTo(currentState, progress)
        return true
    }

    /**
     * Any call sends the controller back to idle and reports that dragging is off.
     */
    override fun isDragEnabled(): Boolean {
        val next = controller.idleState
        val previous = controller.activeState
        controller.activeState = next
        next.enterState(previous)
        return false
    }
}
