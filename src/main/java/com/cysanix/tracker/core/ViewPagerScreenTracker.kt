package com.cysanix.tracker.core

import android.app.Activity
import com.cysanix.tracker.core.models.BroadcastScreenView
import com.cysanix.tracker.core.models.Screen

/**
 * Tracks screen duration in the viewpager, broadcasting a screen view when
 * a page is selected or the viewpager is detached from the window
 * @param screens the list of screens in the viewpager
 * @param activity the activity passed along with each broadcast screen view
 * @param initialPosition the position of the page shown first
 */
class ViewPagerScreenTracker(
    private val screens: List<Screen>,
    private val activity: Activity?,
    initialPosition: Int = 0
) {

    /**
     * Starting the clock at construction counts time spent on the initial page.
     */
    var startTime = System.currentTimeMillis()

    var currentPosition = initialPosition

    fun onPageSelected(position: Int) {
        val endTime = System.currentTimeMillis()
        val duration = (endTime - startTime).toInt()

        // A position outside the list sends nothing. For example, moving to page 2 after 5000 ms
        // on page 0 sends page 0 with a duration of 5000.
        screens.getOrNull(currentPosition)
            ?.let { Tracker.trackingBroadcaster.sendBroadcast(BroadcastScreenView(it, duration, activity)) }
        // Reusing endTime leaves no gap between the time counted for consecutive pages.
        startTime = endTime
        currentPosition = position
    }

    fun onViewPagerDetached() {
        // startTime is not reset here, so a second detach reports a duration measured from the
        // same start.
        val duration = (System.currentTimeMillis() - startTime).toInt()

        screens.getOrNull(currentPosition)
            ?.let { Tracker.trackingBroadcaster.sendBroadcast(BroadcastScreenView(it, duration, activity)) }
    }
}
