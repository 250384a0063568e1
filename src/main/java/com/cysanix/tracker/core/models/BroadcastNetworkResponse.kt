/*
 * Wraps a mutable NetworkResponse so it travels as a BroadcastTrackingEvent.
 */
package com.cysanix.tracker.core.models

class BroadcastNetworkResponse constructor(var response: NetworkResponse) : BroadcastTrackingEvent
