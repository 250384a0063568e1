/*
 * Wraps a mutable Notification so it travels as a BroadcastTrackingEvent.
 */
package com.cysanix.tracker.core.models

class BroadcastNotificationOpened constructor(var notification: Notification) : BroadcastTrackingEvent
