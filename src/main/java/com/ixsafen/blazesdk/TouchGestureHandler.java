package com.ixsafen.blazesdk;

import android.view.MotionEvent;

/**
 * Handles touch gestures and decides whether dragging is allowed.
 */
public interface TouchGestureHandler {
    /**
     * @return whether dragging is currently enabled.
     */
    boolean isDragEnabled();

    /**
     * Handles a touch event and decides whether dragging should be enabled.
     *
     * @param event The motion event to handle.
     * @return true if drag should be enabled, false otherwise.
     */
    boolean onTouchEvent(MotionEvent event);

    /**
     * Distance a touch must move before it counts as a drag, as in the Android touch-slop
     * convention.
     */
    int getTouchSlop();
}
