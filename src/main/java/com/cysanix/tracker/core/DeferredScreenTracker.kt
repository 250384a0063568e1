/*
 * Times how long a lifecycle stays resumed and, at each pause, broadcasts a screen view for the
 * screen last passed to updateScreen. Creating it registers it on the lifecycle. ON_RESUME
 * restarts the clock, ON_PAUSE sends a BroadcastScreenView through Tracker.trackingBroadcaster,
 * and ON_DESTROY unregisters it.
 */
package com.cysanix.tracker.core

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.cysanix.tracker.core.models.BroadcastScreenView
import com.cysanix.tracker.core.models.Screen

class DeferredScreenTracker(private val lifecycle: Lifecycle, private val activity: Activity?) : LifecycleObserver {

    private var screen: Screen? = null
    /**
     * Starts at construction, so a pause with no resume before it measures from creation.
     */
    private var startTime = System.currentTimeMillis()

    private companion object {
        private const val MIN_DURATION_MILLISECONDS = 30
    }

    init {
        lifecycle.removeObserver(this)
        lifecycle.addObserver(this)
    }

    override fun equals(other: Any?): Boolean {
        return other is DeferredScreenTracker
    }

    // All instances are equal, so they share one hash code
    override fun hashCode(): Int {
        return -1978460307
    }

    fun updateScreen(screen: Screen?) {
        this.screen = screen
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        startTime = System.currentTimeMillis()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        val duration = (System.currentTimeMillis() - startTime).toInt()
        val currentScreen = screen

        // The limit is strictly above 30 ms: a 30 ms stay sends nothing, and 31 ms sends one view.
        // A null screen also sends nothing.
        if (duration > MIN_DURATION_MILLISECONDS && currentScreen != null) {
            Tracker.trackingBroadcaster.sendBroadcast(BroadcastScreenView(currentScreen, duration, activity))
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        lifecycle.removeObserver(this)
    }
}
