/*
 * Wraps a mutable DeepLink so it travels as a BroadcastTrackingEvent.
 */
package com.cysanix.tracker.core.models

class BroadcastDeepLink constructor(var deepLink: DeepLink) : BroadcastTrackingEvent
