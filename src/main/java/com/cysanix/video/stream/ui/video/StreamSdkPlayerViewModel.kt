/*
 * Builds a Kaltura player configuration for one entry and reports playback to a tracking
 * broadcaster. getPlayerConfig attaches the optional izsession value and a ks value, either the
 * one passed in or one fetched from the session repository on the io scheduler, then publishes the
 * config through kpPlayerConfig on the ui scheduler. Fetch failures go to either the subscription
 * or the generic error LiveData. The start, complete and stop callbacks update shared tracking
 * fields and send one event per action, while an audio-visual summary is sent on completion or, if
 * the video never completed, when the view model is cleared.
 */
package com.cysanix.video.stream.ui.video

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belralin.icutils.utils.toFormattedString
import com.belralin.icutils.utils.ui.UIEvent
import com.cysanix.tracker.core.TrackingBroadcaster
import com.cysanix.tracker.core.models.BroadcastAudioVisual
import com.cysanix.tracker.core.models.BroadcastEvent
import com.cysanix.video.stream.core.ICStreamSdk
import com.cysanix.video.stream.core.data.main.MainStreamContract
import com.cysanix.video.stream.core.data.session.StreamSdkSessionRepository
import com.kaltura.playersdk.KPPlayerConfig
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import java.util.Date

class StreamSdkPlayerViewModel(
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val trackingBroadcaster: TrackingBroadcaster,
    private val isLive: Boolean,
    private val entryId: String,
    private val izSession: String?,
    private val contentName: String?,
    private val kSession: String?,
    private val sessionRepository: StreamSdkSessionRepository
) : ViewModel() {
    /**
     * Set once per getPlayerConfig call: synchronously when a ks was passed in, otherwise after
     * the fetch ends.
     */
    var kpPlayerConfig: MutableLiveData<KPPlayerConfig> = MutableLiveData()
    val genericErrorLiveData: MutableLiveData<UIEvent<String>> = MutableLiveData()
    /**
     * Receives the raw throwable only for the two subscription or entitlement exception types.
     */
    val subscriptionErrorLiveData: MutableLiveData<Throwable> = MutableLiveData()

    // Tracking properties
    private var trackingStartedPlayingTimeStamp: String = getTimestamp(Date())
    private var trackingStartPlaybackPosition = 0.0
    private var trackingEndPlaybackPosition = 0.0
    private var trackingDuration = 0.0
    /**
     * Set by completion and cleared by the next start; it stops later stops from moving the end
     * position and stops a second summary on clear.
     */
    private var videoCompleted = false
    private var isFirstStart = true

    private val disposables = CompositeDisposable()

    companion object {
        const val CONTENT_PROVIDER = "Stream"
    }

    fun getPlayerConfig() {
        val config = KPPlayerConfig(ICStreamSdk.serverUrl, ICStreamSdk.configId, ICStreamSdk.partnerId).apply {
            entryId = this@StreamSdkPlayerViewModel.entryId
        }
        izSession?.let {
            config.addConfig("izsession", it)
        }

        if (kSession.isNullOrEmpty()) {
            disposables.add(sessionRepository.getKSession(entryId)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doFinally { kpPlayerConfig.value = config }
                .subscribe({
                    // A null or empty result leaves the config without ks.
                    if (!it.isNullOrEmpty()) {
                        config.addConfig("ks", it)
                    }
                }, {
                    Timber.e(it)
                    if (it is MainStreamContract.StreamInvalidSubscriptionException ||
                        it is MainStreamContract.StreamNoEntitlementException
                    ) {
                        subscriptionErrorLiveData.postValue(it)
                    } else {
                        // The error reaches the UI as a one-shot event carrying the throwable's
                        // message.
                        genericErrorLiveData.postValue(UIEvent(it.message ?: ""))
                    }
                }))
        } else {
            // Here kSession is non-null and non-empty, so no fetch happens and the config is
            // published at once.
            config.addConfig("ks", kSession)
            kpPlayerConfig.value = config
        }
    }

    fun onVideoStarted(currentPlaybackTime: Double?, durationSec: Double?) {
        // Example: a first start at 12.0 of 300.0 records in-point 12 and duration 300; a start
        // after a pause keeps them, so one summary spans the whole viewing until the video
        // completes.
        if (isFirstStart) {
            // First start of the video
            trackingStartPlaybackPosition = currentPlaybackTime ?: 0.0
            trackingDuration = durationSec ?: 0.0
            isFirstStart = false
        } else if (videoCompleted) {
            // Reset video tracking data only if video was watched until the end
            trackingStartedPlayingTimeStamp = getTimestamp(Date())
            trackingStartPlaybackPosition = currentPlaybackTime ?: 0.0
            trackingDuration = durationSec ?: 0.0
            videoCompleted = false
        }

        sendBroadcast("Started")
    }

    fun onVideoCompleted(currentPlaybackTime: Double?) {
        // Recorded before the summary is sent so it becomes the outpoint.
        trackingEndPlaybackPosition = currentPlaybackTime ?: 0.0
        videoCompleted = true

        sendAudioVisualBroadcast()

        sendBroadcast("Completed")
    }

    fun onVideoStopped(currentPlaybackTime: Double?) {
        if (!videoCompleted) {
            trackingEndPlaybackPosition = currentPlaybackTime ?: 0.0
        }

        sendBroadcast("Stopped")
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        // Completion already sent the summary, so it is sent here only for unfinished playback,
        // using the end position of the last stop.
        if (!videoCompleted) {
            sendAudioVisualBroadcast()
        }
    }

    private fun getTimestamp(date: Date): String = date.toFormattedString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

    /**
     * Each event uses the category chosen by isLive and the entry id, with fixed values for the
     * last two fields.
     */
    private fun sendBroadcast(action: String) {
        trackingBroadcaster.sendBroadcast(
            BroadcastEvent(
                if (isLive) "Live Video" else "Video",
                action,
                entryId,
                "",
                0.0
            )
        )
    }

    private fun sendAudioVisualBroadcast() {
        // Only sent once the end position reaches at least one whole second
        if (trackingEndPlaybackPosition.toLong() > 0) {
            // Duration is null for live streams; in-point and out-point are truncated to whole
            // seconds, so 12.7 becomes 12, and completed is the time of sending.
            trackingBroadcaster.sendBroadcast(
                BroadcastAudioVisual(
                    entryId = entryId,
                    containerType = CONTENT_PROVIDER,
                    containerName = contentName,
                    category = if (isLive) "Live Video" else "Video",
                    duration = if (isLive) null else trackingDuration.toLong(),
                    started = trackingStartedPlayingTimeStamp,
                    completed = getTimestamp(Date()),
                    inpoint = trackingStartPlaybackPosition.toLong(),
                    outpoint = trackingEndPlaybackPosition.toLong()
                )
            )
        }
    }
}
