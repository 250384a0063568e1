/*
 * Declares the contract for the main stream screen: request codes, a preference key, and exception
 * types that signal entitlement, subscription, login and location failures. The View gets
 * callbacks for login, playback, live coverage and audio status. The Presenter offers the actions
 * that trigger them. The View extends StreamVideoInteractor's play callback and re-declares its
 * login error and video play success methods.
 */
package com.cysanix.video.stream.core.data.main

import com.cysanix.video.stream.StreamVideoInteractor
import com.cysanix.video.stream.core.models.StreamVideo

import io.reactivex.Single

interface MainStreamContract {
    companion object {
        const val LOCATION_PERMISSION_REQUEST = 1001
        const val LOCATION_REQUEST = 6783
        const val IZ_PREF = "stream_iz"
    }


    /**
     * These Throwable subclasses carry no message, so callers tell failures apart by type.
     * StreamSdkSessionRepository, for example, throws the subscription and entitlement ones based
     * on session status.
     */
    class StreamNoEntitlementException : Throwable()
    class StreamInvalidSubscriptionException : Throwable()
    class LoginCredentialsException : Throwable()
    class LocationErrorException : Throwable()
    class LocationErrorIgnoreException : Throwable()
    class LocationPermissionRequiredException : Throwable()

    interface View : StreamVideoInteractor.StreamVideoOnPlayCallback {
        var onAudioClickListener: ((isAudioPlaying: Boolean) -> Unit)
        fun getCountryCode(): Single<String>
        fun onRequestingLogin()
        fun onLoginSuccess()
        override fun onLoginError(throwable: Throwable)
        override fun onPlayVideoSuccess(
                streamUrl: String,
                streamId: String,
                isFree: Boolean,
        videoTitle: String,
        videoId: String
        )
        fun onPlayLiveVideoSuccess(streamUrl: String, streamId: String, wideVineURL: String)
        fun onPlayLiveAudioSuccess(streamUrl: String, streamId: String)
        fun onCheckLiveCoverageSuccess(video: Boolean, audio: Boolean)
        fun onCheckLiveCoverageError(throwable: Throwable)
        fun onCheckAudioStatusError(throwable: Throwable)
        fun onCheckAudioStatusSuccess(playing: Boolean)
        fun isAudioPlaying(): Single<Boolean>
        fun stopAudio()
        fun promptForLocation()
    }

    interface Presenter {
        var isPlaying: Boolean
        fun checkLiveCoverage()
        fun onPlayVideo(video: StreamVideo)
        fun onPlayLiveVideo()
        fun onPlayLiveAudio()
        fun checkAudioStatus()
        /**
         * Takes the same arguments as Android's permission result callback.
         * LOCATION_PERMISSION_REQUEST is the request code defined for location permission.
         */
        fun handleLocationPermissionResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)
        fun pause()
    }

}
