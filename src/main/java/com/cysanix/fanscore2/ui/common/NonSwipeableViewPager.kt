/*
 * A ViewPager whose swiping can be switched off: while disableSwipes is true, both touch hooks
 * return false, so drags never move between pages.
 */
package com.cysanix.fanscore2.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NonSwipeableViewPager : ViewPager {
    /**
     * Starts true, so swiping is off until it is set to false.
     */
    var disableSwipes = true

    @JvmName("disableSwipesTo")
    fun setDisableSwipes(disableSwipes: Boolean) {
        this.disableSwipes = disableSwipes
    }

    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onTouchEvent(ev: MotionEvent?): Boolean =
        if (disableSwipes) false else super.onTouchEvent(ev)

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean =
        if (disableSwipes) false else super.onInterceptTouchEvent(ev)
}
