/*
 * Pages through videos for one optaId from ICStreamVideo.videoService, converting each StreamVideo
 * into a Video and reporting the newest-first list through the Callback given to next. Requests
 * run on the io scheduler and results arrive on the main thread, and a new next call disposes the
 * previous one. The StreamVideo list kept across pages lets playVideo and showVideoDetails hand
 * the original StreamVideo, matched by streamId, to the constructor callback.
 */
package com.cysanix.video.stream.core

import com.cysanix.video.core.Callback
import com.cysanix.video.core.Result
import com.cysanix.video.core.VideoCollection
import com.cysanix.video.core.VideoCollectionResult
import com.cysanix.video.core.models.Video
import com.cysanix.video.stream.core.models.StreamVideo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class StreamVideoCollection(
        private val optaId: String,
        private val limit: Int,
        var callback: ((StreamVideo) -> Unit)? = null
) : VideoCollection {
    private var getVideosDisposable: Disposable? = null
    private var streamVideos: List<StreamVideo>? = null

    override fun next(minPosition: Long, callback: Callback<in VideoCollectionResult>, feedId: String?) {
        getVideosDisposable?.dispose()

        // minPosition is narrowed to Int for the request, the third argument is always 0 and the
        // page size comes from the constructor's limit.
        getVideosDisposable = ICStreamVideo.videoService
                .getVideos(optaId, minPosition.toInt(), 0, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Every page loaded since the first is kept, so playVideo finds any listed video.
                    streamVideos = if (minPosition == 0L) it.data else streamVideos.orEmpty() + it.data.orEmpty()

                    // Only this response's videos are mapped and sent, and a null data list yields
                    // an empty result rather than a failure.
                    val videos = it.data
                            ?.map {
                                // The timestamp is read as UTC with the trailing Z treated as a
                                // literal, so the resulting Date is the same instant whatever the
                                // device time zone; a new formatter is built for each item.
                                val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                                dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                                val date = dateFormat.parse(it.date)

                                // premium is the inverse of the StreamVideo's free flag, and the
                                // streaming URL is stored as videoId.
                                Video(id = it.streamId,
                                        title = it.title,
                                        description = it.description,
                                        tags = it.tags,
                                        date = date,
                                        imageUrl = it.thumbnailURL,
                                        videoId = it.streamingURL,
                                        premium = !it.free)
                            }
                            ?.sortedByDescending { it.date } ?: emptyList<Video>()
                    callback.success(Result(VideoCollectionResult(videos)))
                }, {
                    callback.failure(Exception(it))
                })
    }

    override fun playVideo(video: Video) {
        val videoToPlay = streamVideos?.firstOrNull { it.streamId == video.id }
        // Nothing happens if the video was not in any kept page or no callback is set.
        if (videoToPlay != null) {
            this.callback?.invoke(videoToPlay)
        }
    }

    override fun showVideoDetails(video: Video) {
        playVideo(video)
    }

    override fun clear() {
        getVideosDisposable?.dispose()
    }
}
