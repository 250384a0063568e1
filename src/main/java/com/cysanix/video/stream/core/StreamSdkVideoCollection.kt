/*
 * Fetches a feed of cloud matrix items through ICStreamSdk and turns them into Video entries for
 * the VideoCollection caller. The feed is either a keyword search when query is set or a paged
 * feed by id. next subscribes on the io scheduler and delivers on the main thread. It then caches
 * the raw items in cloudVideos and reports the date-sorted list through the Callback it was given.
 * playVideo and showVideoDetails look the chosen Video up in that cache by id and pass a
 * StreamVideo to the constructor callback, so they only work after a successful next.
 */
package com.cysanix.video.stream.core

import com.belralin.icutils.utils.toDate
import com.cysanix.video.core.Callback
import com.cysanix.video.core.Result
import com.cysanix.video.core.VideoCollection
import com.cysanix.video.core.VideoCollectionResult
import com.cysanix.video.core.models.Video
import com.cysanix.video.stream.core.models.CloudMatrixItem
import com.cysanix.video.stream.core.models.CloudMatrixItemMetadata
import com.cysanix.video.stream.core.models.StreamVideo

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class StreamSdkVideoCollection(
        private var callback: ((StreamVideo) -> Unit)? = null
) : VideoCollection {
    /**
     * These are set before calling next: a non-null query switches next to the search call, while
     * limit and page are passed to the feed call, and limit also truncates the feed result.
     */
    var query: String? = null
    var limit: Int? = null
    var page: Int? = null

    private var getVideosDisposable: Disposable? = null
    /**
     * Holds the raw items of the most recent successful load only; each success replaces it, so
     * playVideo cannot find videos from earlier loads.
     */
    private var cloudVideos: List<CloudMatrixItem>? = null

    override fun next(minPosition: Long, callback: Callback<in VideoCollectionResult>, feedId: String?) {
        // Cancels any request still in flight so an older response cannot overwrite cloudVideos or
        // reach a callback after a newer call.
        getVideosDisposable?.dispose()

        // With a null feedId nothing is subscribed and the callback gets neither success nor
        // failure; when query is set, feedId is only checked for null and otherwise ignored.
        val feedResponse = feedId?.let {
            if (query != null) {
                getFeedWithQuery()
            } else {
                getFeed(it, limit, page)
            }
        }

        getVideosDisposable = feedResponse
                ?.subscribe({
                    cloudVideos = it
                    // Whatever order the service call produced, the result is re-sorted by the
                    // parsed date, newest first.
                    val videos = it.map {
                        // The thumbnail URL gets fixed height and width parameters appended, and
                        // isLive is true only when mediaType equals live ignoring case, so a null
                        // mediaType gives false.
                        Video(
                                id = it.id,
                                title = it.metaData.title ?: "",
                                description = it.metaData.body,
                                tags = it.metaData.tags,
                                date = it.publicationData.createdAt?.toDate("yyyy-MM-dd'T'HH:mm:ss"),
                                imageUrl = it.mediaData.thumbnailUrl + "?height=676&width=1200",
                                videoId = it.mediaData.entryId,
                                premium = false,
                                categories = it.metaData.categories,
                                videoDuration = it.metaData.videoDuration,
                                isLive = it.mediaData.mediaType?.lowercase() == "live")
                    }.sortedByDescending { it.date }

                    callback.success(Result(VideoCollectionResult(videos)))
                }, {
                    callback.failure(Exception(it))
                    it.printStackTrace()
                })
    }

    /**
     * Search results are not cut by limit and do not use page.
     */
    private fun getFeedWithQuery(): Single<List<CloudMatrixItem>> {
        return ICStreamSdk.cloudMatrixService
                .searchFeed(ICStreamSdk.cloudMatrixUser, ICStreamSdk.cloudMatrixKey, query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.items.sortedByDescending { it.publicationData.createdAt } }
    }

    /**
     * For example, with limit 5 and a response of 12 items the first 5 are returned, and with
     * limit null all 12 are; the same limit is also sent as pageSize.
     */
    private fun getFeed(feedId: String, pageSize: Int?, page: Int?): Single<List<CloudMatrixItem>> {
        return ICStreamSdk.cloudMatrixService
                .getFeed(
                        user = ICStreamSdk.cloudMatrixUser,
                        key = ICStreamSdk.cloudMatrixKey,
                        target = ICStreamSdk.cloudMatrixTarget,
                        feedId = feedId,
                        page = page,
                        pageSize = pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { cloudMatrixFeedResponse ->
                    limit?.let { cloudMatrixFeedResponse.items.take(it) } ?: cloudMatrixFeedResponse.items
                }
    }

    override fun playVideo(video: Video) {
        val videoToPlay = cloudVideos?.firstOrNull { it.id == video.id }
        // Nothing is emitted when the video is not in the last loaded list or no callback was
        // given; a missing releasedFrom becomes an empty string.
        if (videoToPlay != null && callback != null) {
            // Free unless the entry requires a paid entitlement
            callback?.invoke(
                    StreamVideo(video.id,
                            videoToPlay.mediaData.entryId,
                            video.title,
                            video.description,
                            video.tags,
                            video.imageUrl,
                            "",
                            videoToPlay.publicationData.releasedFrom ?: "",
                            !videoToPlay.metaData.sysEntryEntitlements.contains(CloudMatrixItemMetadata.Entitlements.PAID)))
        }
    }

    override fun showVideoDetails(video: Video) {
        playVideo(video)
    }

    override fun clear() {
        getVideosDisposable?.dispose()
    }
}
