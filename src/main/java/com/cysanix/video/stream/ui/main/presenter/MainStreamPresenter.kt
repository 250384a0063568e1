/*
 * Drives the main stream screen with RxJava: it polls live coverage every 30 seconds and the audio
 * playing state every 2 seconds, and it starts live video or audio playback. The work runs on the
 * io scheduler and the results reach the view on the ui scheduler. Live playback fetches a token
 * first unless login is needed only for DRM and the coverage says it is not DRM. Three disposables
 * hold the running subscriptions: each starting method disposes its own previous one so polls
 * never stack, and pause disposes all three. Playback of a single StreamVideo is passed on to
 * StreamVideoInteractor.
 */
package com.cysanix.video.stream.ui.main.presenter

import android.content.pm.PackageManager
import com.cysanix.tracker.core.TrackingBroadcaster
import com.cysanix.tracker.core.models.BroadcastEvent
import com.cysanix.video.stream.StreamVideoInteractor
import com.cysanix.video.stream.core.ICStreamSdk
import com.cysanix.video.stream.core.ICStreamVideo
import com.cysanix.video.stream.core.data.main.LiveStreamRepository
import com.cysanix.video.stream.core.data.main.setLiveCoverageData
import com.cysanix.video.stream.core.data.main.token
import com.cysanix.video.stream.core.isInitialised
import com.cysanix.video.stream.core.data.main.MainStreamContract
import com.cysanix.video.stream.core.models.StreamVideo
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class MainStreamPresenter(
    private val view: MainStreamContract.View,
    private val liveStreamRepository: LiveStreamRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val trackingBroadcaster: TrackingBroadcaster
) : MainStreamContract.Presenter {

    /**
     * The SDK's sessionRepository is read only when ICStreamSdk is initialised; otherwise the
     * interactor gets null.
     */
    private val streamVideoPlayHandler = StreamVideoInteractor(
        liveStreamRepository,
        trackingBroadcaster,
        ioScheduler,
        uiScheduler,
        view,
        if (ICStreamSdk.isInitialised()) {
            ICStreamSdk.sessionRepository
        } else {
            null
        }
    )

    private var loginDisposable: Disposable? = null

    private var audioPlayingDisposable: Disposable? = null

    private var liveCoverageDisposable: Disposable? = null

    /**
     * Set from each audio poll result, so it stays false until the first emission arrives.
     */
    override var isPlaying: Boolean = false

    override fun pause() {
        loginDisposable?.dispose()
        audioPlayingDisposable?.dispose()
        liveCoverageDisposable?.dispose()
    }

    override fun checkLiveCoverage() {
        // Disposing first means a repeat call, such as one after the location permission is
        // granted, replaces the running poll instead of starting a second one.
        liveCoverageDisposable?.dispose()
        // repeatWhen resubscribes to the whole upstream 30 seconds after each completion, so the
        // country code is fetched again on every cycle. An error ends the poll until this method
        // is called again.
        liveCoverageDisposable = view.getCountryCode()
            .subscribeOn(ioScheduler)
            .flatMap { countryCode ->
                liveStreamRepository
                    .getLiveCoverage(countryCode)
                    .subscribeOn(ioScheduler)
            }
            // poll the live coverage every 30 seconds
            .repeatWhen { handler ->
                handler.delay(30L, TimeUnit.SECONDS)
            }
            .observeOn(uiScheduler)
            .subscribe({ info ->
                liveStreamRepository.setLiveCoverageData(info)
                // The coverage info is stored in the repository before the view is notified,
                // because onPlayLiveVideo and onPlayLiveAudio read it later.
                view.onCheckLiveCoverageSuccess(info.video != null, info.audio != null)
            }, { throwable ->
                view.onCheckLiveCoverageError(throwable)
            })
    }

    override fun checkAudioStatus() {
        audioPlayingDisposable?.dispose()
        // After each completion of isAudioPlaying, the source is resubscribed 2 seconds later. Any
        // error stops the polling until checkAudioStatus runs again.
        audioPlayingDisposable = view.isAudioPlaying()
            // poll the audio state every 2 seconds
            .repeatWhen { handler ->
                handler.delay(2L, TimeUnit.SECONDS)
            }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ playing ->
                isPlaying = playing
                view.onCheckAudioStatusSuccess(playing)
            }, { throwable ->
                view.onCheckAudioStatusError(throwable)
            })
    }

    override fun handleLocationPermissionResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // location permission request code
            6783 -> {
                // A cancelled request gives an empty grantResults, so firstOrNull returns null and
                // coverage is not checked. Any other request code is ignored.
                if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                    checkLiveCoverage()
                }
            }
        }
    }

    override fun onPlayVideo(video: StreamVideo) {
        streamVideoPlayHandler.playVideo(video)
    }

    override fun onPlayLiveVideo() {
        // The tracking label falls back to an empty string when no coverage has been loaded yet.
        val video = liveStreamRepository.liveCoverageData?.video ?: ""
        trackingBroadcaster.sendBroadcast(
            BroadcastEvent(
                "Live Video",
                "Clicked",
                video,
                "",
                0.0
            )
        )

        loginDisposable?.dispose()
        // The token fetch is skipped only when the flag is set and the coverage data explicitly
        // has isDrm false. If the data is null, the comparison is false. For example, with the
        // flag true and no coverage loaded, the token path runs.
        if (ICStreamVideo.liveStreamRequiresLoginOnlyWhenIsDrm &&
            liveStreamRepository.liveCoverageData?.isDrm == false) {
            view.onPlayLiveVideoSuccess(
                liveStreamRepository.liveVideoStreamUrl,
                liveStreamRepository.videoId,
                liveStreamRepository.wideVineUrl
            )
        } else {
            // The token value itself is unused: its success only gates the callback, which reads
            // the stream URL, video id and Widevine URL from the repository at that moment.
            loginDisposable = liveStreamRepository.token
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    view.onPlayLiveVideoSuccess(
                        liveStreamRepository.liveVideoStreamUrl,
                        liveStreamRepository.videoId,
                        liveStreamRepository.wideVineUrl
                    )
                }, { throwable -> view.onLoginError(throwable) })
        }
    }

    override fun onPlayLiveAudio() {
        val audio = liveStreamRepository.liveCoverageData?.audio ?: ""
        trackingBroadcaster.sendBroadcast(
            BroadcastEvent("Live Audio", "Clicked", audio, "", 0.0))


        // The flow matches onPlayLiveVideo, including the shared loginDisposable, so starting
        // audio cancels a pending video login and the reverse.
        loginDisposable?.dispose()
        if (ICStreamVideo.liveStreamRequiresLoginOnlyWhenIsDrm &&
            liveStreamRepository.liveCoverageData?.isDrm == false) {
            view.onPlayLiveAudioSuccess(
                liveStreamRepository.liveAudioStreamUrl,
                liveStreamRepository.audioId
            )
        } else {
            loginDisposable = liveStreamRepository.token
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    view.onPlayLiveAudioSuccess(
                        liveStreamRepository.liveAudioStreamUrl,
                        liveStreamRepository.audioId
                    )
                }, { throwable -> view.onLoginError(throwable) })
        }
    }

}
