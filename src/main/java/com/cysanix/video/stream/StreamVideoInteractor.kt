/*
 * Starts playback of a stream video and reports the outcome through the callback given at
 * construction. playVideo resolves the stream URL and sends a click tracking event, then takes one
 * of three paths: immediate success for free videos that need no login, a token fetch chained into
 * a session fetch when a session repository exists, or a token fetch alone. The async paths run on
 * ioScheduler and deliver results on uiScheduler.
 */
package com.cysanix.video.stream

import com.cysanix.tracker.core.TrackingBroadcaster
import com.cysanix.tracker.core.models.BroadcastEvent
import com.cysanix.video.core.VideoInteractor
import com.cysanix.video.stream.core.data.main.LiveStreamRepository
import com.cysanix.video.stream.core.data.main.getRequiresLoginOnFreeVideos
import com.cysanix.video.stream.core.data.main.MainStreamContract
import com.cysanix.video.stream.core.data.session.StreamSdkSessionRepository
import com.cysanix.video.stream.core.models.StreamVideo

import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

class StreamVideoInteractor(
  private val liveStreamRepository: LiveStreamRepository,
  private val trackingBroadcaster: TrackingBroadcaster,
  private val ioScheduler: Scheduler,
  private val uiScheduler: Scheduler,
  private val callback: StreamVideoOnPlayCallback,
  private val streamSdkSessionRepository: StreamSdkSessionRepository?
) : VideoInteractor<StreamVideo> {

  /**
   * Holds the in-flight request so a later play call can cancel it; stays null until an async path
   * runs.
   */
  private var disposable: Disposable? = null

  /**
   * Details are not shown separately; this delegates straight to playVideo.
   */
  override fun showVideoDetails(video: StreamVideo) {
    playVideo(video)
  }

  override fun playVideo(video: StreamVideo) {
    // Cancel any earlier request so its callback cannot fire for a video that has been replaced.
    disposable?.dispose()

    val streamId = video.streamId
    val streamUrl = liveStreamRepository.getVideoStreamUrl(streamId)

    trackingBroadcaster.sendBroadcast(BroadcastEvent("Video", "Clicked", streamId, "", 0.0))

    // Free videos skip authentication unless the repository requires login even for free content.
    if (video.free && liveStreamRepository.getRequiresLoginOnFreeVideos().not()
) {
      callback.onPlayVideoSuccess(streamUrl, streamId, video.free, video.title, video.id)
    } else if (streamSdkSessionRepository != null) {
      disposable = liveStreamRepository.getToken()
        .flatMap { streamSdkSessionRepository.getKSession(streamId) }
        .subscribeOn(ioScheduler)
        .observeOn(uiScheduler)
        .subscribe({
          callback.onPlayVideoSuccess(streamUrl, streamId, video.free, video.title, video.id)
        }, {
          // Subscription and entitlement failures get their own callbacks; any other error is
          // reported as a login error.
          when (it) {
            is MainStreamContract.StreamInvalidSubscriptionException -> callback.onSubscriptionRequired()
            is MainStreamContract.StreamNoEntitlementException -> callback.onEntitlementRequired()
            else -> {
              callback.onLoginError(it)
            }
          }
        })
    } else {
      // Without a session repository, only the token is fetched before reporting success.
      disposable = liveStreamRepository.getToken()
        .subscribeOn(ioScheduler)
        .observeOn(uiScheduler)
        .subscribe({
          callback.onPlayVideoSuccess(streamUrl, streamId, video.free, video.title, video.id)
        }, {
          callback.onLoginError(it)
        })
    }
  }

  interface StreamVideoOnPlayCallback {
    fun onPlayVideoSuccess(streamUrl: String, streamId: String, isFree: Boolean = false, videoTitle: String = "", videoId: String = "")
    fun onLoginError(throwable: Throwable)
    fun onSubscriptionRequired()
    fun onEntitlementRequired()
  }
}
