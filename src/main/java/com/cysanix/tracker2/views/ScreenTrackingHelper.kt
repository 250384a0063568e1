/*
 * Measures how long one screen stays resumed and reports it as a TrackingEvent.Screen on the
 * tracker's event bus. The constructor attaches the helper to the given lifecycle. onResume
 * restarts the clock, and onPause sends an event if at least 30 ms have passed. onDestroy detaches
 * the helper. updateTrackingData can change the payload between pauses, and the next event picks
 * up the change.
 */
package com.cysanix.tracker2.views

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.cysanix.tracker2.ICTracker
import com.cysanix.tracker2.models.TrackingEvent
import java.time.Duration
import java.time.ZonedDateTime
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ScreenTrackingHelper(
    private val lifecycle: Lifecycle,
    screenTrackingData: TrackingEvent.Screen.Data
) : DefaultLifecycleObserver {

    /**
     * Set at construction, so a pause with no earlier resume measures from when the helper was
     * built.
     */
    private var startTime: ZonedDateTime = ZonedDateTime.now()
    private var _screenTrackingData = screenTrackingData

    init {
        // Removing before adding keeps at most one registration. Adding to a lifecycle that is
        // already resumed replays onResume at once and resets startTime.
        lifecycle.removeObserver(this)
        lifecycle.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        startTime = ZonedDateTime.now()
    }

    override fun onPause(owner: LifecycleOwner) {
        val endTime = ZonedDateTime.now()
        val minimumViewTime = 30.toDuration(DurationUnit.MILLISECONDS)
        // A 30 ms duration splits into 0 seconds and 30,000,000 nanoseconds, giving a java.time
        // Duration of 0.03 s for comparison.
        val minimumViewDuration = minimumViewTime.toComponents { seconds, nanoseconds ->
            Duration.ofSeconds(seconds, nanoseconds.toLong())
        }
        val dwellTime = Duration.between(startTime, endTime)
        // Screens shown for less than the minimum view time are not reported
        if (dwellTime >= minimumViewDuration) {
            // The payload is read at pause time, so any earlier updateTrackingData call is
            // reflected here.
            ICTracker.trackingEventBus.sendTrackingEvent(
                TrackingEvent.Screen(
                    trackingData = _screenTrackingData,
                    dwellTime = dwellTime,
                    startTime = startTime
                )
            )
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Detaching here means the lifecycle keeps no reference to the helper after destruction.
        lifecycle.removeObserver(this)
    }

    /**
     * Locks on this helper. The update function runs under the lock, and its result replaces the
     * stored data.
     */
    @Synchronized
    fun updateTrackingData(update: (TrackingEvent.Screen.Data) -> TrackingEvent.Screen.Data) {
        _screenTrackingData = update(_screenTrackingData)
    }

}
