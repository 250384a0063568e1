/*
 * Mutable category, action, label, property and numeric value, carried as a
 * BroadcastTrackingEvent.
 */
package com.cysanix.tracker.core.models

class BroadcastEvent constructor(
    var category: String,
    var action: String,
    var label: String,
    var property: String,
    var value: Double
) : BroadcastTrackingEvent
