/*
 * Handles touches while idle and hands a gesture to the owner's dragging state once the
 * interceptor claims it and the list can scroll the matching way.
 */
package com.ixsafen.blazesdk

import android.view.MotionEvent

internal class TouchInteractionState(private val owner: RecyclerAnimatorBase) : TouchGestureHandler {
    override fun getTouchSlop(): Int = 0
    override fun isDragEnabled(): Boolean = false

    /**
     * Each state instance creates its own interceptor from the owner.
     */
    private val config: RecyclerTouchInterceptor = owner.createTouchInterceptor()

    fun enterState(fromState: TouchGestureHandler) {
        owner.stateListener
        fromState.touchSlop
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!config.onInterceptTouchEvent(owner.scrollTarget?.recyclerView, event)) {
            return false
        }
        // Only handle if we can scroll in the drag direction
        val canScroll = owner.scrollTarget?.scrollBounds?.canScrollForward() == true && config.isDragging ||
                owner.scrollTarget?.scrollBounds?.canScrollBackward() == true && !config.isDragging
        if (!canScroll) {
            return false
        }
        // Records the first pointer, the start x and the drag flag before the switch, so the
        // dragging state starts from them.
        owner.dragInfo.index = event.getPointerId(0)
        owner.dragInfo.progress = config.startX
        owner.dragInfo.enabled = config.isDragging
        val targetState = owner.draggingState
        val fromState = owner.currentState
        // The current state is swapped before enterState, so the dragging state is current when it
        // receives the event.
        owner.currentState = targetState
        targetState.enterState(fromState)
        // The same event is then passed to the dragging state, and its result is returned.
        return owner.draggingState.onTouchEvent(event)
    }
}
