/*
 * Drives streamed audio playback for a view by fetching a token, then a session, from the
 * repository, storing the session and asking the view to build its media player with the stored
 * stream URL. As the player's event listener it passes ready, buffering and ended states to the
 * view and turns playback errors into a delayed restart. A phone-state listener pauses playback
 * during calls. Each field holds one subscription, so a new request cancels the pending one, and
 * clear() cancels both.
 */
package com.cysanix.video.stream.ui.service

import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.cysanix.video.stream.core.data.data.StreamAudioContract
import com.cysanix.video.stream.core.data.data.StreamAudioRepository

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import timber.log.Timber

class StreamAudioPresenter(
    val view: StreamAudioContract.View,
    private val repository: StreamAudioRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : StreamAudioContract.Presenter {

    /**
     * Pending delayed restart, disposed and replaced by each scheduleRestart call.
     */
    private var restartDisposable: Disposable? = null
    private var sessionDisposable: Disposable? = null

    /**
     * The URL and id are stored before getSession runs because its success path reads the URL back
     * from the repository.
     */
    override fun init(streamUrl: String, streamId: String) {
        repository.setStreamUrl(streamUrl)
        repository.setStreamId(streamId)
        getSession()
    }

    override fun getSession() {
        sessionDisposable?.dispose()
        // The token request runs first. Its result and the repository's token type then feed the
        // session request, and both outcomes are delivered on uiScheduler.
        sessionDisposable = repository.getToken()
                .subscribeOn(Schedulers.io())
                .flatMap {
                    token ->
                    repository.getSession(token, repository.getTokenType())
                        .subscribeOn(ioScheduler)
                }
                .observeOn(uiScheduler)
                .subscribe(
                        {
                            // The session is saved before the view is asked to build the player.
                            repository.setKSession(it)
                            view.initialiseMediaPlayer(repository.getStreamUrl())
                        },
                        {
                            view.onSessionError(it)
                        }
                )
    }

    override fun scheduleRestart() {
        restartDisposable?.dispose()
        // doOnSubscribe calls onRequestRestart at once on the calling thread. After two seconds,
        // onRestartSuccess gets the stored URL on uiScheduler, and a second call inside that
        // window cancels the first restart.
        restartDisposable = Single.just(true)
                .delay(2, TimeUnit.SECONDS)
                .observeOn(uiScheduler)
                .doOnSubscribe {
                    view.onRequestRestart()
                }
                .subscribe(
                        {
                            view.onRestartSuccess(repository.getStreamUrl())
                        },
                        {
                            view.onRestartError(it)
                        }
                )
    }

    /**
     * Disposing stops late callbacks from reaching the view. Either field may still be null if its
     * request never started.
     */
    override fun clear() {
        restartDisposable?.dispose()
        sessionDisposable?.dispose()
    }

    override val phoneStateListener: PhoneStateListener =
        object : PhoneStateListener() {
            override fun onCallStateChanged(state: Int, incomingNumber: String?) {
                // A ringing or active call pauses playback and an idle line resumes it. Any other
                // state value is ignored.
                when (state) {
                    TelephonyManager.CALL_STATE_IDLE -> {
                        view.play()
                    }
                    TelephonyManager.CALL_STATE_OFFHOOK,
                    TelephonyManager.CALL_STATE_RINGING -> {
                        view.pause()
                    }
                    else -> {
                        // not handled
                    }
                }
                super.onCallStateChanged(state, incomingNumber)
            }
        }

    override fun onLoadingChanged(isLoading: Boolean) {
        // not handled
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // STATE_IDLE and playWhenReady are ignored.
        when (playbackState) {
            Player.STATE_READY -> {
                view.onPlayerStateReady()
            }
            Player.STATE_BUFFERING -> {
                view.onPlayerStateBuffering()
            }
            Player.STATE_ENDED -> {
                view.onPlayerStateEnded()
            }
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        Timber.e(error, "Audio commentary playback error")
        // Errors arriving less than two seconds apart keep resetting the pending restart, so a
        // burst ends in one onRestartSuccess.
        scheduleRestart()
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        // not handled
    }

    override fun onTracksChanged(
        trackGroups: TrackGroupArray,
        trackSelections: TrackSelectionArray
    ) {
        // not handled
    }

    override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {
        // not handled
    }

    override fun onPositionDiscontinuity(reason: Int) {
        // not handled
    }
}
