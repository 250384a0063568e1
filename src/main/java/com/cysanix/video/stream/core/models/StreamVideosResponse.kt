package com.cysanix.video.stream.core.models

/**
 * The club's video list; data may be absent.
 */
class StreamVideosResponse(
    val data: List<StreamVideo>?
)
