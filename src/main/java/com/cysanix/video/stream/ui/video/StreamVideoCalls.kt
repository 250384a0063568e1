package com.cysanix.video.stream.ui.video

import com.cysanix.tracker.core.models.BroadcastAudioVisual

/**
 * The names StreamVideoActivity and StreamVideoViewModel use for the tracking model's fields:
 * video title and id, start and end times, length, stop position and type.
 */
internal fun BroadcastAudioVisual.copy(
    videoTitle: String? = contentName,
    videoId: String = contentId,
    startedAt: String = startTimestamp,
    videoLength: Long? = contentLength,
    stoppedAt: Long? = contentEndTime,
    endedAt: String = endTimestamp,
    contentProvider: String? = this.contentProvider,
    type: String = contentType
) = copy(
    contentId = videoId, contentProvider = contentProvider, contentName = videoTitle, contentType = type,
    contentLength = videoLength, startTimestamp = startedAt, endTimestamp = endedAt, contentEndTime = stoppedAt
)
