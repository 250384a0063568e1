package com.cysanix.video.stream.core.data.video

/** The repository under the argument names StreamVideoActivity passes. */
internal fun StreamVideoRepository(
    vararg named: Unit,
    streamId: String,
    streamUrl: String,
    isLiveVideo: Boolean,
    isDrmVideo: Boolean,
    streamDrmDetailsUrl: String?
) = StreamVideoRepository(
    streamId = streamId, streamUrl = streamUrl, isLive = isLiveVideo, isFree = isDrmVideo, drmUrl = streamDrmDetailsUrl
)
