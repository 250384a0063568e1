/*
 * Holds process-wide tracking setup. init stores the dispatchers and config and creates a
 * TrackingEventBus. addTrackingEventHandlers then starts a coroutine that passes each bus event to
 * the handlers. Reading trackerConfig or trackingEventBus before init throws
 * IllegalStateException.
 */
package com.cysanix.tracker2

import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.tracker2.models.PushNotificationProviderInfo
import com.cysanix.tracker2.models.TrackerConfig
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object ICTracker {

    var trackerConfig by Delegates.notNull<TrackerConfig>()
        private set

    var trackingEventBus by Delegates.notNull<TrackingEventBus>()
        private set

    var pushNotificationProviderInfo: PushNotificationProviderInfo? = null

    private var dispatchers: CoroutineDispatchers? = null

    fun init(
        dispatchers: CoroutineDispatchers,
        trackerConfig: TrackerConfig
    ) {
        // Calling init again replaces the bus, but collectors started earlier keep reading the old
        // one.
        this.dispatchers = dispatchers
        this.trackerConfig = trackerConfig
        this.trackingEventBus = TrackingEventBus(dispatchers)
    }

    /**
     * Hands every event sent on [trackingEventBus] to each handler, in the order given. Call after
     * init; the returned job stops the forwarding when cancelled.
     */
    fun addTrackingEventHandlers(vararg handlers: TrackingEventHandler): Job {
        // Capturing the bus here ties this collector to the bus that exists at call time.
        val bus = trackingEventBus
        return CoroutineScope(checkNotNull(dispatchers).default).launch {
            // Collecting a SharedFlow never completes, so the job runs until cancelled; with
            // replay 1, the latest event already sent is delivered first.
            bus.eventsFlow.collect { event -> handlers.forEach { it.trackEvent(event) } }
        }
    }

}
