package com.cysanix.video.core

/**
 * Opens a video of type [T], either its details or straight into playback.
 */
interface VideoInteractor<T> {
    fun showVideoDetails(video: T)
    fun playVideo(video: T)
}
