package com.ixsafen.blazesdk

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical translation animator for RecyclerView-based SwipeAnimator.
 *
 * This class moves a [RecyclerView] vertically (up/down) along the Y-axis
 * in response to swipe gestures.
 */
internal class RecyclerTranslationAnimator(
    view: RecyclerViewWrapper?,
    viewHeight: Float,
    swipeThreshold: Float,
    touchSlop: Float
) : RecyclerAnimatorBase(view!!, touchSlop, viewHeight, swipeThreshold) {

    override fun createAnimator(): SwipeAnimator {
        return TranslationYAnimator()
    }

    override fun createTouchInterceptor(): RecyclerTouchInterceptor {
        return VerticalScrollTouchHandler()
    }

    /**
     * A null view is ignored. Only translationY changes, so the list keeps its layout position
     * while it follows the swipe.
     */
    override fun applyTranslation(view: RecyclerView?, value: Float) {
        view?.translationY = value
    }

    override fun applyTranslation(view: RecyclerView?, value: Float, event: MotionEvent?) {
        view?.translationY = value
        event?.offsetLocation(0f, value - event.getY(0))
    }
}
