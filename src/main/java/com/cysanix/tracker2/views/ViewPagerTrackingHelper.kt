/*
 * Tracks dwell time per page of a ViewPager and sends a TrackingEvent.Screen each time a page
 * stops being current. The listener ends the old page's interval on selection, and lifecycle
 * callbacks stop and resume timing. Pausing closes the running interval and removes the listener.
 * Resuming re-adds the listener and starts timing again at the pager's current item.
 * setupWithViewPager must attach a pager and payload builder before anything is reported.
 */
package com.cysanix.tracker2.views

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cysanix.tracker2.ICTracker
import com.cysanix.tracker2.models.TrackingEvent
import java.time.Duration
import java.time.ZonedDateTime

class ViewPagerTrackingHelper(
    private val lifecycle: Lifecycle
) : DefaultLifecycleObserver {

    /**
     * Assigned in setupWithViewPager and read only by trackScreen, which runs only once a position
     * is known.
     */
    private lateinit var _getScreenTrackingData: (position: Int) -> TrackingEvent.Screen.Data
    private var viewPager: ViewPager? = null
    /**
     * Holds the page being timed. NO_POSITION suppresses reporting.
     */
    private var currentPosition: Int = RecyclerView.NO_POSITION
    private var startTime = ZonedDateTime.now()

    private val onPageChangeListener: ViewPager.OnPageChangeListener =
        object : ViewPager.OnPageChangeListener {
            // The listener interface requires this method, and scrolling progress is not used.
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(newPosition: Int) {
                if (currentPosition == newPosition) {
                    return
                }
                // This reports the outgoing page before currentPosition moves. Swapping these
                // steps would attribute the time to the new page.
                trackScreen(currentPosition)
                currentPosition = newPosition
                startTime = ZonedDateTime.now()
            }

            // Scroll states do not affect timing, since only completed selections count.
            override fun onPageScrollStateChanged(state: Int) {
            }
        }

    init {
        lifecycle.removeObserver(this)
        lifecycle.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        // Remove-then-add keeps exactly one listener on the pager across repeated resumes.
        viewPager?.removeOnPageChangeListener(onPageChangeListener)
        viewPager?.addOnPageChangeListener(onPageChangeListener)
        currentPosition = viewPager?.currentItem ?: RecyclerView.NO_POSITION
        // The interval restarts here, so time spent paused is never counted toward a page.
        startTime = ZonedDateTime.now()
    }

    override fun onPause(owner: LifecycleOwner) {
        // Closes the running interval before the listener is removed, so the last visible page is
        // reported once.
        trackScreen(currentPosition)
        viewPager?.removeOnPageChangeListener(onPageChangeListener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        lifecycle.removeObserver(this)
    }

    fun setupWithViewPager(
        viewPager: ViewPager,
        _getScreenTrackingData: (position: Int) -> TrackingEvent.Screen.Data
    ) {
        this.viewPager = viewPager
        this._getScreenTrackingData = _getScreenTrackingData
        // Attaching here covers a setup that runs while the host is already resumed.
        viewPager.removeOnPageChangeListener(onPageChangeListener)
        viewPager.addOnPageChangeListener(onPageChangeListener)
    }

    private fun trackScreen(position: Int) {
        // No event is sent when no page is known, for example before setup or with a null pager at
        // resume.
        if (currentPosition == RecyclerView.NO_POSITION) {
            return
        }
        val endTime = ZonedDateTime.now()
        val dwellTime = Duration.between(startTime, endTime)
        ICTracker.trackingEventBus.sendTrackingEvent(
            TrackingEvent.Screen(
                trackingData = _getScreenTrackingData(position),
                dwellTime = dwellTime,
                startTime = startTime
            )
        )
    }
}
