/*
 * Pairs a stream URL with a flag saying whether the video uses DRM.
 */
package com.cysanix.video.stream.core.models

class StreamVideoPlayerWrapper (
        val drmVideo: Boolean,
        val streamUrl: String
)
