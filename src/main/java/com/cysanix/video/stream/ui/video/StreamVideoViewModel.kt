/*
 * Drives a stream video screen. resume() fetches a session string from the repository, either
 * directly or after getting a user token, stores it on the repository and publishes a player
 * wrapper through prepareMedia. For DRM videos it then starts a repeating blacklist check that
 * updates showVideo and showUsername. Failures from either chain are posted to error.
 * getDrmSessionManager builds a Widevine manager for the player, and the onVideo* methods send
 * tracking events.
 */
package com.cysanix.video.stream.ui.video

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.cysanix.tracker.core.TrackingBroadcaster
import com.cysanix.tracker.core.models.BroadcastAudioVisual
import com.cysanix.tracker.core.models.BroadcastEvent
import com.cysanix.video.stream.core.ICStreamVideo
import com.cysanix.video.stream.core.data.video.StreamVideoRepository
import com.cysanix.video.stream.core.models.StreamVideoPlayerWrapper
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class StreamVideoViewModel(
        private val ioScheduler: Scheduler,
        private val uiScheduler: Scheduler,
        private val videoRepository: StreamVideoRepository,
        private val trackingBroadcaster: TrackingBroadcaster
) : ViewModel() {

    /**
     * Holds the blacklist polling subscription so a new check can cancel the previous one and
     * onCleared can stop it.
     */
    private var blacklistUpdate: Disposable? = null
    /**
     * Disposed at the start of each resume() call so an earlier, slower session request cannot
     * deliver a result after a newer one.
     */
    private var sessionDisposable: Disposable? = null
    var elapsed: Long? = null

    val error = MutableLiveData<Throwable>()
    val prepareMedia = MutableLiveData<StreamVideoPlayerWrapper>()

    val showVideo = MutableLiveData<Boolean>()
    val showUsername = MutableLiveData<Boolean>()

    /**
     * Starting values for the tracking model. trackStreamVideo only overwrites contentProvider and
     * type, so the other fields keep whatever callers set through this internal property.
     */
    internal var videoTrackingModel = BroadcastAudioVisual(
        "Default id",
        null,
        null,
        "Default type",
        null,
        "Default start time date",
        "Default start time date",
        0L,
        null
    )

    fun resume() {
        sessionDisposable?.dispose()
        // Live streams need login either always or only when DRM, depending on the flag. Example:
        // flag on, live, not DRM gives false.
        val requiresLoginOnLiveStream = videoRepository.isLive &&
                (ICStreamVideo.liveStreamRequiresLoginOnlyWhenIsDrm && videoRepository.isDrmVideo ||
                        !ICStreamVideo.liveStreamRequiresLoginOnlyWhenIsDrm)
        val isPaidOnDemandVideo = !videoRepository.isFree && !videoRepository.isLive
        // True only when all four login triggers are off, for example a free on-demand video with
        // both requiresLogin flags false.
        val noLoginRequired =
                !videoRepository.requiresLoginOnFreeVideos && !requiresLoginOnLiveStream &&
                        !isPaidOnDemandVideo && !ICStreamVideo.requiresKSessionOnFreeVideos

        // Without a required login the session is fetched anonymously, otherwise a user token is fetched first
        val sessionSource: Single<String> = if (noLoginRequired) {
            videoRepository.getSession()
        } else {
            // The token is fetched first, and then the authenticated session request runs on the
            // io scheduler.
            videoRepository.token.flatMap { token ->
                videoRepository
                        .getSession(token, videoRepository.tokenType)
                        .subscribeOn(ioScheduler)
            }
        }
        // The session is stored on the repository before the wrapper is published and the
        // blacklist poll starts.
        sessionDisposable = sessionSource
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                        { session ->
                            videoRepository.kSession = session
                            prepareMedia.value = StreamVideoPlayerWrapper(videoRepository.isDrmVideo, videoRepository.streamUrlFinal)
                            if (videoRepository.isDrmVideo) {
                                checkBlacklist()
                            }
                        },
                        {
                            // On failure, prepareMedia is cleared before the throwable is posted,
                            // so observers do not keep a stale wrapper.
                            prepareMedia.value = null
                            error.value = it
                        }
                )
    }

    private fun checkBlacklist() {
        // Disposing here stops repeated resume() calls from stacking several polls.
        blacklistUpdate?.dispose()
        // repeatWhen resubscribes only after a successful completion. An error ends the polling
        // and is posted to error.
        blacklistUpdate = ICStreamVideo.streamDrmService.getBlacklisted(
                videoRepository.userAgent, videoRepository.fakePlayerName,
                videoRepository.encodedIzSession, videoRepository.currentTime)
                // Polls the blacklist again every 300 seconds
                .repeatWhen { notifier -> notifier.delay(300, TimeUnit.SECONDS) }
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                        { response ->
                            showVideo.value = response.showVideo
                            showUsername.value = response.showUsername
                        },
                        { error.value = it }
                )
    }

    /**
     * Builds the license callback URL by appending izsession with '&', so drmUrl must already
     * contain a query string.
     */
    fun getDrmSessionManager(dataSourceFactory: DefaultHttpDataSourceFactory): DefaultDrmSessionManager {
        return DefaultDrmSessionManager.Builder()
                .setUuidAndExoMediaDrmProvider(C.WIDEVINE_UUID, FrameworkMediaDrm.DEFAULT_PROVIDER)
                .build(HttpMediaDrmCallback(
                        videoRepository.drmUrl + "&izsession=" + videoRepository.izSession,
                        dataSourceFactory
                ))
    }

    /**
     * Both subscriptions may still be running, so they are stopped here to avoid callbacks after
     * the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        blacklistUpdate?.dispose()
        sessionDisposable?.dispose()
    }

    /**
     * The category is "Live Video" or "Video" from isLive. The label and value sent are always
     * empty and 0.0.
     */
    fun onVideoStarted() {
        trackingBroadcaster.sendBroadcast(
                BroadcastEvent(
                        if (videoRepository.isLive) "Live Video" else "Video",
                        "Started",
                        videoRepository.streamId,
                        "",
                        0.0
                )
        )
    }

    fun onVideoCompleted() {
        trackingBroadcaster.sendBroadcast(
                BroadcastEvent(
                        if (videoRepository.isLive) "Live Video" else "Video",
                        "Completed",
                        videoRepository.streamId,
                        "",
                        0.0
                )
        )
    }

    /**
     * Sends the stop event and then the accumulated audiovisual model.
     */
    fun onVideoStopped() {
        trackingBroadcaster.sendBroadcast(
                BroadcastEvent(
                        if (videoRepository.isLive) "Live Video" else "Video",
                        "Stopped",
                        videoRepository.streamId,
                        "",
                        0.0
                )
        )
        trackStreamVideo()
    }

    private fun trackStreamVideo() {
        // Example: for a live stream, the copy gets type "Live Video" and contentProvider
        // "Stream". It is stored back so later stops start from it.
        val copyModel = videoTrackingModel.copy(
                contentProvider = STREAM_CONTENT_PROVIDER,
                type = if (videoRepository.isLive) "Live Video" else "Video"
        )
        videoTrackingModel = copyModel
        trackingBroadcaster.sendBroadcast(copyModel)
    }

    companion object {
        private const val STREAM_CONTENT_PROVIDER = "Stream"
    }

}
