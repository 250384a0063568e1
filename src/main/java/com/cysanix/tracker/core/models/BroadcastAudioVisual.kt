/*
 * Immutable record of one audio-visual content item, its length and start and end times, typed as
 * a BroadcastTrackingEvent.
 */
package com.cysanix.tracker.core.models

data class BroadcastAudioVisual(
    val contentId: String,
    val contentProvider: String?,
    val contentName: String?,
    val contentType: String,
    val contentLength: Long?,
    val startTimestamp: String,
    val endTimestamp: String,
    val contentStartTime: Long?,
    val contentEndTime: Long?
) : BroadcastTrackingEvent
