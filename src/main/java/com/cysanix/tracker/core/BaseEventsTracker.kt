package com.cysanix.tracker.core

/**
 * Tracks all events to all trackers added to the trackingManager associated with [Tracker.init]
 */
interface BaseEventsTracker : EventsTracker {
    /**
     * Added trackers receive every event this tracker receives.
     */
    fun addTrackers(vararg trackers: EventsTracker)
    fun clearTrackers()
}
