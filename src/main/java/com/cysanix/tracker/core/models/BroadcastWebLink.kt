/*
 * Wraps a mutable WebLink so it travels as a BroadcastTrackingEvent.
 */
package com.cysanix.tracker.core.models

class BroadcastWebLink constructor(var webLink: WebLink) : BroadcastTrackingEvent
