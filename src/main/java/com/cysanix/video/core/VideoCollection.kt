package com.cysanix.video.core

import com.cysanix.video.core.models.Video

/**
 * A source of videos for the list views: pages are asked for by position, and a chosen video is
 * played or shown by the collection.
 */
interface VideoCollection {
    fun next(minPosition: Long, callback: Callback<in VideoCollectionResult>, feedId: String?)
    fun playVideo(video: Video)
    fun showVideoDetails(video: Video)
    fun clear()
}
