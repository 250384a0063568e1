/*
 * Mutable share name, target, content description and content id, carried as a
 * BroadcastTrackingEvent.
 */
package com.cysanix.tracker.core.models

class BroadcastShare constructor(
    var name: String,
    var target: String,
    var contentDescription: String,
    var contentId: String
) : BroadcastTrackingEvent
