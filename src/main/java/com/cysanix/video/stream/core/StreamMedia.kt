/*
 * Describes one playable entry with optional session key and video metadata.
 */
package com.cysanix.video.stream.core

data class StreamMedia(
    val kSession: String? = null,
    val entryId: String,
    val video: Boolean,
    val videoId: String? = null,
    val videoTitle: String? = null
)
