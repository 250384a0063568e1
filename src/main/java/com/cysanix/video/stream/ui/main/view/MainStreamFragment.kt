/*
 * Fragment version of the same stream view: it wires a lazily built presenter to a repository and
 * the io and main-thread schedulers, reruns the coverage and audio checks on each resume, and
 * forwards permission results. Each callback passes requireActivity(), or requireContext() for
 * login, to MainStreamViewExtension, so callbacks are only valid while the fragment is attached.
 * Audio start and stop share one public serviceConnection whose callbacks drive isBound, and
 * stopAudio reaches the extension only while that flag is true. Subclasses implement the coverage
 * and audio-status success callbacks.
 */
package com.cysanix.video.stream.ui.main.view

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

import androidx.fragment.app.Fragment

import com.cysanix.tracker.core.Tracker
import com.cysanix.video.stream.core.data.main.LiveStreamRepository
import com.cysanix.video.stream.core.data.main.MainStreamContract
import com.cysanix.video.stream.ui.main.presenter.MainStreamPresenter

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

abstract class MainStreamFragment : Fragment(), MainStreamContract.View {
    /**
     * Flipped by serviceConnection and reset by stopAudio; it keeps a second stop call from
     * reaching the extension until the service connects again.
     */
    var isBound = false
    /**
     * A true argument means audio is playing and should stop; false starts live audio through the
     * presenter.
     */
    override var onAudioClickListener: ((Boolean) -> Unit) = { isPlaying ->
        if (isPlaying) stopAudio() else livePresenter.onPlayLiveAudio()
    }

    /**
     * Lazy, so it is created no earlier than the first use, normally onResume, after the fragment
     * is attached and requireActivity() can succeed.
     */
    val livePresenter: MainStreamContract.Presenter by lazy {
        MainStreamPresenter(
            this,
            LiveStreamRepository(),
            Schedulers.io(),
            AndroidSchedulers.mainThread(),
            Tracker.trackingBroadcaster
        )
    }

    /**
     * Public here, unlike in the activity, so other code can use the same connection; its two
     * callbacks are the only places shown that set isBound to true.
     */
    val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, iBinder: IBinder) {
            isBound = true
        }

        override fun onServiceDisconnected(className: ComponentName) {
            isBound = false
        }
    }

    abstract override fun onCheckLiveCoverageSuccess(video: Boolean, audio: Boolean)
    abstract override fun onCheckAudioStatusSuccess(playing: Boolean)
    
    override fun onResume() {
        super.onResume()
        // Both status checks are repeated on each resume; their results come back through the
        // abstract success methods or the error overrides.
        livePresenter.checkLiveCoverage()
        livePresenter.checkAudioStatus()
    }

    override fun onPause() {
        super.onPause()
        livePresenter.pause()
    }

    override fun onDestroy() {
        // Called before super.onDestroy; if the fragment has already been detached,
        // requireActivity() inside stopAudio throws IllegalStateException while isBound is true.
        stopAudio()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The presenter gets every permission result, whatever the requestCode.
        livePresenter.handleLocationPermissionResult(requestCode, permissions, grantResults)
    }

    override fun onCheckLiveCoverageError(throwable: Throwable) {
        // requireActivity() throws IllegalStateException if a result arrives after the fragment is
        // detached.
        MainStreamViewExtension.onCheckLiveCoverageError(requireActivity(), throwable)
    }

    override fun onCheckAudioStatusError(throwable: Throwable) {
        MainStreamViewExtension.onCheckAudioStatusError(throwable)
    }

    override fun getCountryCode(): Single<String> {
        return MainStreamViewExtension.getCountryCode(requireActivity())
    }

    override fun isAudioPlaying(): Single<Boolean> {
        return MainStreamViewExtension.isAudioPlaying(requireActivity())
    }

    override fun stopAudio() {
        // Does nothing when not bound; the flag is cleared immediately instead of waiting for
        // onServiceDisconnected.
        if (isBound) {
            MainStreamViewExtension.stopAudio(requireActivity(), serviceConnection)
            isBound = false
        }
    }

    override fun promptForLocation() {
        MainStreamViewExtension.promptForLocation(requireActivity())
    }

    override fun onPlayVideoSuccess(streamUrl: String, streamId: String, isFree: Boolean, videoTitle: String, videoId: String) {
        MainStreamViewExtension.onPlayVideoSuccess(requireActivity(), streamUrl, streamId, isFree, videoTitle, videoId)
    }

    override fun onPlayLiveVideoSuccess(streamUrl: String, streamId: String, wideVineURL: String) {
        MainStreamViewExtension.onPlayLiveVideoSuccess(requireActivity(), streamUrl, streamId, wideVineURL)
    }

    override fun onPlayLiveAudioSuccess(streamUrl: String, streamId: String) {
        // The connection is handed over here, and stopAudio later passes the same object back to
        // the extension.
        MainStreamViewExtension.onPlayLiveAudioSuccess(requireActivity(), streamUrl, streamId, serviceConnection)
    }

    override fun onRequestingLogin() {
        // This is the only callback that uses the context instead of the activity.
        MainStreamViewExtension.onRequestingLogin(requireContext())
    }

    override fun onLoginSuccess() {
        MainStreamViewExtension.onLoginSuccess()
    }

    override fun onLoginError(throwable: Throwable) {
        MainStreamViewExtension.onLoginError(requireActivity(), throwable)
    }
}
