/*
 * ViewPager that ignores all touch input while swipeEnabled is false, so pages change only through
 * code, such as setting the current item. Swiping starts disabled and is turned on with
 * setSwipePagingEnabled.
 */
package com.belralin.icutils.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class NoSwipeViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    private var swipeEnabled = false

    /**
     * Returning false without calling super means the pager never consumes drags while swiping is
     * disabled.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (swipeEnabled) super.onTouchEvent(event) else false
    }

    /**
     * Returning false here lets child views keep every touch instead of the pager taking over a
     * drag.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (swipeEnabled) super.onInterceptTouchEvent(event) else false
    }

    fun setSwipePagingEnabled(swipeEnabled: Boolean) {
        this.swipeEnabled = swipeEnabled
    }
}
