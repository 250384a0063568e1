package com.cysanix.tracker.core

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.cysanix.tracker.core.models.BroadcastScreenView
import com.cysanix.tracker.core.models.Screen

/**
 * Extension for any ViewPager to handle automatically tracking tab pageviews
 * Duration tracking for screen in the viewpager is emitted when either tab view is
 * swiped or when the viewpager is detached from the window
 * @param screens the list of screens. Must match the length and order of the viewpager content
 */
fun ViewPager.startScreenTracking(screens: List<Screen>, activity: Activity?, initialPosition: Int = 0) {
    // The tracker lives only in these listeners, and they are never removed.
    val tracker = ViewPagerScreenTracker(screens, activity, initialPosition)

    this.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {
            tracker.onPageSelected(position)
        }
    })

    // Every detach sends the current page's duration.
    this.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewDetachedFromWindow(v: View) {
            tracker.onViewPagerDetached()
        }

        override fun onViewAttachedToWindow(v: View) {}
    })
}

/**
 * screens must cover every page index, because screens[currentPosition] is indexed directly.
 */
fun ViewPager2.startScreenTracking(screens: List<Screen>, fragment: Fragment?) {
    // -1 means no page has been selected yet
    var currentPosition = -1
    var tabOpened = System.currentTimeMillis()

    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Selecting the page that is already current is ignored, so no zero-length views are
            // sent.
            if (currentPosition != position) {
                val duration = (System.currentTimeMillis() - tabOpened).toInt()
                tabOpened = System.currentTimeMillis()

                // The first selection has no previous page to report; it only starts the clock.
                if (currentPosition != -1) {
                    Tracker.trackingBroadcaster.sendBroadcast(
                        BroadcastScreenView(screens[currentPosition], duration, fragment?.activity)
                    )
                }

                currentPosition = position
            }
        }
    }

    // With a null fragment no observer is added, the callback is never registered, and nothing is
    // tracked.
    fragment?.lifecycle?.apply {
        addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onStop() {
                // Observation ends at ON_DESTROY, so every pause and resume before it is
                // handled.
                fragment.lifecycle.removeObserver(this)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
                // Covers the time since the last page change or resume.
                val duration = (System.currentTimeMillis() - tabOpened).toInt()

                when (currentPosition) {
                    -1 -> {
                    }
                    else -> {
                        Tracker.trackingBroadcaster.sendBroadcast(
                            BroadcastScreenView(
                                screens[currentPosition],
                                duration,
                                fragment.activity
                            )
                        )
                    }
                }

                // Paired with registration in onResume, so swipes made while paused are not
                // counted and the callback is never registered twice.
                unregisterOnPageChangeCallback(pageChangeCallback)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                registerOnPageChangeCallback(pageChangeCallback)
                // Taking the current item on resume means the visible page is counted without
                // waiting for a selection event.
                currentPosition = this@startScreenTracking.currentItem
                tabOpened = System.currentTimeMillis()
            }
        })
    }
}
