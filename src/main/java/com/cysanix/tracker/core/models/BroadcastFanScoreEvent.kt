/*
 * Mutable category, action and label, carried as a BroadcastTrackingEvent.
 */
package com.cysanix.tracker.core.models

class BroadcastFanScoreEvent constructor(
    var category: String,
    var action: String,
    var label: String
) : BroadcastTrackingEvent
