/*
 * Drives the home video card. loadData asks the VideoCollection for its first page, keeps the
 * first item as currentVideo and pushes its fields into the view. onClicked later plays that same
 * stored video. currentVideo is the only state: onDataLoaded writes it and onClicked reads it. A
 * click before data arrives, or after an empty page, shows an error message instead.
 */
package com.cysanix.video.ui.home

import com.belralin.icutils.utils.toFormattedString
import com.cysanix.video.core.Callback
import com.cysanix.video.core.Result
import com.cysanix.video.core.VideoCollection
import com.cysanix.video.core.VideoCollectionResult
import com.cysanix.video.core.models.Video
import timber.log.Timber

class VideoHomePresenter(private val view: VideoHomeContract.View, private val videoCollection: VideoCollection) : VideoHomeContract.Presenter {
    private var currentVideo: Video? = null

    override fun loadData() {
        // Position 0 with a null feed id requests the first page. Only its first item is used, and
        // an empty list yields null.
        videoCollection.next(0L, object : Callback<VideoCollectionResult> {
            override fun success(result: Result<VideoCollectionResult>) {
                onDataLoaded(result.data.items.firstOrNull())
            }

            override fun failure(exception: Exception) {
                onDataError(exception)
            }

        }, null)
    }

    override fun onDataLoaded(video: Video?) {
        // Stored even when null, so an empty result clears any earlier video and later clicks show
        // the error message.
        this.currentVideo = video
        video?.let {
            view.setTitle(it.title)
            // A missing description or date becomes an empty string. A missing or empty tag list
            // passes null, which the view replaces with its default category.
            view.setDescription(it.description ?: "")
            view.setCategory(it.tags?.firstOrNull())
            view.setDate(it.date?.toFormattedString("EEE d/M") ?: "")
            view.setPremiumOverlay(it.isPremium)
            view.setHeroMedia(it.imageUrl)
        }
    }

    override fun onDataError(exception: Throwable) {
        Timber.e(exception)
    }

    override fun onClicked() {
        // Copied to a local so the null check can smart-cast, since the property is a mutable var.
        val currentVideo = this.currentVideo

        if (currentVideo != null) {
            videoCollection.playVideo(currentVideo)
        } else {
            view.displayMessage("An error occurred")
        }
    }
}
