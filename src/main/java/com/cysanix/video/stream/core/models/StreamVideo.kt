package com.cysanix.video.stream.core.models

import com.cysanix.video.core.models.IVideo

/**
 * Implements IVideo; free defaults to false unless the caller passes it.
 */
class StreamVideo(
    val id: String,
    val streamId: String,
    val title: String,
    val description: String?,
    val tags: List<String>?,
    val thumbnailURL: String,
    val streamingURL: String,
    val date: String,
    val free: Boolean = false
    ) : IVideo
