/*
 * Wraps a mutable Question so it travels as a BroadcastTrackingEvent.
 */
package com.cysanix.tracker.core.models

class BroadcastPrediction constructor(var question: Question) : BroadcastTrackingEvent
