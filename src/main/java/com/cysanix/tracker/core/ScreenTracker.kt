package com.cysanix.tracker.core

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.cysanix.tracker.core.models.BroadcastScreenView
import com.cysanix.tracker.core.models.Screen

/**
 * Tracks screen duration, broadcasting a screen view when Lifecycle.Event.ON_PAUSE is fired
 * @param screen the screen being tracked
 * @param lifecycle the encapsulating activity/fragment lifecycle
 * @param activity the activity passed along with the broadcast screen view
 */
class ScreenTracker(
    private val screen: Screen,
    private val lifecycle: Lifecycle,
    private val activity: Activity?
) : LifecycleObserver {

    private var startTime = System.currentTimeMillis()

    private companion object {
        private const val MIN_DURATION_MILLISECONDS = 30
    }

    /**
     * All instances are equal, so this removal replaces any earlier ScreenTracker on this
     * lifecycle. The earlier tracker's screen then stops being reported.
     */
    init {
        lifecycle.removeObserver(this)
        lifecycle.addObserver(this)
    }

    override fun equals(other: Any?): Boolean {
        return other is ScreenTracker
    }

    // All instances are equal, so they share one hash code
    override fun hashCode(): Int {
        return 1113181452
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        startTime = System.currentTimeMillis()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Measured from the last resume, or from construction. The Long difference is narrowed to
        // Int.
        val duration = (System.currentTimeMillis() - startTime).toInt()

        // Visits of 30 ms or less are not broadcast; for example, 25 ms is dropped and 31 ms is
        // sent.
        if (duration > MIN_DURATION_MILLISECONDS) {
            Tracker.trackingBroadcaster.sendBroadcast(
                BroadcastScreenView(screen, duration, activity)
            )
        }
    }

    /**
     * Unregistering on destroy ends tracking for this lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        lifecycle.removeObserver(this)
    }
}
