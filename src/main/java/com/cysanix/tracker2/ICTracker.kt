package com.cysanix.tracker2

import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.tracker2.models.PushNotificationProviderInfo
import com.cysanix.tracker2.models.TrackerConfig
import kotlin.properties.Delegates

object ICTracker {

    /**
     * Reading trackerConfig or trackingEventBus before init throws IllegalStateException. Calling
     * init again replaces the bus, so collectors of the old eventsFlow get no further events.
     */
    var trackerConfig by Delegates.notNull<TrackerConfig>()
        private set

    var trackingEventBus by Delegates.notNull<TrackingEventBus>()
        private set

    var pushNotificationProviderInfo: PushNotificationProviderInfo? = null

    fun init(
        dispatchers: CoroutineDispatchers,
        trackerConfig: TrackerConfig
    ) {
        this.trackerConfig = trackerConfig
        this.trackingEventBus = TrackingEventBus(dispatchers)
    }

}
