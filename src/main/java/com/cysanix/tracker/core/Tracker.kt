package com.cysanix.tracker.core

object Tracker {

    /**
     * init must run before disableTracking or enableTracking is called, or accessing this property
     * throws.
     */
    lateinit var trackingManager: BaseEventsTracker
    val trackingBroadcaster: TrackingBroadcaster by lazy { TrackingBroadcaster() }

    @JvmName("trackingBroadcasterOf")
    fun getTrackingBroadcaster() = trackingBroadcaster
    /**
     * Stays false until init is called.
     */
    var trackingEnabled = false
        private set

    fun init(
        trackingManager: BaseEventsTracker,
        trackingEnabled: Boolean = true
    ) {
        this.trackingManager = trackingManager
        this.trackingEnabled = trackingEnabled
    }

    /**
     * Disables all tracking. Automatically stops any background tracking in association with the [trackingManager]
     */
    fun disableTracking() {
        // The flag is updated before the manager is notified, so the manager sees the new state.
        trackingEnabled = false
        trackingManager.onTrackingDisabled()
    }

    /**
     * Enables all tracking. Resumes any background tracking in association with the [trackingManager]
     */
    fun enableTracking() {
        trackingEnabled = true
        trackingManager.onTrackingEnabled()
    }
}
