/*
 * Adapts the tracker2 event constructors to shorter argument names, so callers can build
 * push-notification and audio-visual events without tracker2's field names. Each function only
 * renames its arguments and forwards them unchanged.
 */
package com.cysanix.tracker.interop

import com.cysanix.tracker2.models.TrackingEvent
import java.time.ZonedDateTime

// The tracker2 events under the argument names Tracker2InteropTrackingManager passes.
internal fun TrackingEvent.Companion.PushNotification(id: String, title: String, body: String, url: String?) =
    TrackingEvent.PushNotification(notificationId = id, notificationTitle = title, notificationBody = body, launchUrl = url)

/**
 * startTime defaults to the moment of the call, so a caller that omits it records when the event
 * was built; duration is sent as totalLength.
 */
internal fun TrackingEvent.Companion.AudioVisual(
    provider: String,
    contentId: String,
    contentName: String?,
    contentType: TrackingEvent.AudioVisual.ContentType,
    startTime: ZonedDateTime = ZonedDateTime.now(),
    endTime: ZonedDateTime,
    duration: Int?,
    contentStartTime: Int?,
    contentEndTime: Int?
) = TrackingEvent.AudioVisual(
    contentProvider = provider, contentId = contentId, contentName = contentName, contentType = contentType,
    startTime = startTime, endTime = endTime, totalLength = duration,
    contentStartSeconds = contentStartTime, contentEndSeconds = contentEndTime
)
