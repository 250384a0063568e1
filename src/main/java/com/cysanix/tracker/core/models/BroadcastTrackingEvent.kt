package com.cysanix.tracker.core.models

/** Marks what [com.cysanix.tracker.core.TrackingBroadcaster] sends to the trackers. */
interface BroadcastTrackingEvent
