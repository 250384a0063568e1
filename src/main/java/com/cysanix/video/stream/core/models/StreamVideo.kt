/*
 * Plain data model for one streamed video: it carries the IVideo fields plus stream identifier,
 * thumbnail and streaming URLs, a date, and a free flag that defaults to false.
 */
package com.cysanix.video.stream.core.models

import com.cysanix.video.core.models.IVideo

class StreamVideo(
    override val id: String,
    val streamId: String,
    override val title: String,
    override val description: String?,
    override val tags: List<String>?,
    val thumbnailURL: String,
    val streamingURL: String,
    val date: String,
    val free: Boolean = false
    ) : IVideo
