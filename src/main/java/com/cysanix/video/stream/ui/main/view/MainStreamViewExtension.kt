/*
 * Turns the outcomes of a main streaming screen into UI through static helpers: dialogs for
 * coverage and login errors, a shared loading dialog around login, and launches of the video
 * activities or a bind to the audio service. The login flow depends on call order:
 * onRequestingLogin stores a dialog in the single progressDialog field, and onLoginSuccess or
 * onLoginError dismisses and clears it. getCountryCode and isAudioPlaying wrap a callback API and
 * a system query in RxJava Singles so callers can compose them. onPlayLiveAudioSuccess and
 * stopAudio are paired through the same ServiceConnection.
 */
package com.cysanix.video.stream.ui.main.view

import android.app.ActivityManager
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity

import com.cysanix.auth.ICAuth
import com.cysanix.auth.common.RequiredCredentialsException
import com.cysanix.auth.ui.ICAuthUi
import com.cysanix.video.stream.R
import com.cysanix.video.stream.core.ICLocationManager
import com.cysanix.video.stream.core.ICStreamSdk
import com.cysanix.video.stream.core.data.main.MainStreamContract
import com.cysanix.video.stream.ui.service.StreamAudioService
import com.cysanix.video.stream.ui.video.StreamSdkPlayerActivity
import com.cysanix.video.stream.ui.video.StreamVideoActivity
import com.tasomaniac.android.widget.DelayedProgressDialog

import io.reactivex.Single

import timber.log.Timber

class MainStreamViewExtension {
    companion object {
        /**
         * Shared by every caller through the companion object; holds at most one login progress
         * dialog, and is null when none is held.
         */
        private var progressDialog: ProgressDialog? = null

        /**
         * Picks a dialog by exception type: the permission case offers to request location, the
         * location error case only informs, and any other throwable is logged with no UI.
         */
        fun onCheckLiveCoverageError(activity: FragmentActivity, throwable: Throwable) {
            when (throwable) {
                is MainStreamContract.LocationPermissionRequiredException -> {
                    // Pressing OK starts the runtime permission request through promptForLocation.
                    AlertDialog.Builder(activity)
                        .setTitle(R.string.vid_stream_location_dialog_title)
                        .setMessage(R.string.vid_stream_location_dialog_message)
                        .setPositiveButton(
                            activity.getString(android.R.string.ok)
                        ) { _, _ -> promptForLocation(activity) }
                        .show()
                }
                is MainStreamContract.LocationErrorException -> {
                    AlertDialog.Builder(activity)
                        .setTitle(R.string.vid_stream_location_error_dialog_title)
                        .setMessage(R.string.vid_stream_location_error_dialog_message)
                        .setPositiveButton(
                            activity.getString(android.R.string.ok)
                        ) { dialog, _ -> dialog.dismiss() }
                        .show()
                }
                else -> Timber.e(throwable, "Something went wrong checking live coverage")
            }
        }

        fun onRequestingLogin(context: Context) {
            // Any dialog from an earlier request is dismissed first, so a repeated call does not
            // leave one showing with no reference to it.
            progressDialog?.dismiss()
            // The value returned by showDelayed is cast to ProgressDialog; any other return type
            // would throw ClassCastException here.
            progressDialog = DelayedProgressDialog.showDelayed(
                context,
                context.getString(R.string.vid_stream_login_loading_title),
                context.getString(R.string.vid_stream_login_loading_message)
            ) as ProgressDialog
        }

        /**
         * When no dialog is held, the null-safe call makes this only reset the field.
         */
        fun onLoginSuccess() {
            progressDialog?.dismiss()
            progressDialog = null
        }

        /**
         * The loading dialog is cleared before the error is classified, so every branch leaves
         * progressDialog null. Credential errors and all unmatched errors each show a dismissable
         * alert, the latter worded as a network error. RequiredCredentialsException instead hands
         * off to ICAuthUi.getLoginUi.
         */
        fun onLoginError(activity: FragmentActivity, throwable: Throwable) {
            progressDialog?.dismiss()
            progressDialog = null
            when (throwable) {
                is MainStreamContract.LoginCredentialsException -> {
                    AlertDialog.Builder(activity)
                        .setTitle(R.string.vid_stream_login_credentials_error_title)
                        .setMessage(R.string.vid_stream_login_credentials_error_message)
                        .setPositiveButton(
                            activity.getString(android.R.string.ok)
                        ) { dialog, _ -> dialog.dismiss() }
                        .show()
                }
                is RequiredCredentialsException -> {
                    ICAuthUi.getLoginUi(activity)
                }
                else -> {
                    AlertDialog.Builder(activity)
                        .setTitle(R.string.vid_stream_login_network_error_title)
                        .setMessage(R.string.vid_stream_login_network_error_message)
                        .setPositiveButton(
                            activity.getString(android.R.string.ok)
                        ) { dialog, _ -> dialog.dismiss() }
                        .show()
                }
            }
        }

        fun getCountryCode(activity: FragmentActivity): Single<String> {
            // Bridges the success and failure callbacks of ICLocationManager.getCountryCode into a
            // Single that emits once, either with the code or with the error. The lookup starts on
            // subscription, not when this method is called.
            return Single.create<String> { emitter ->
                ICLocationManager.getCountryCode(
                    activity,
                    { countryCode ->
                        emitter.onSuccess(countryCode)
                    },
                    { throwable ->
                        emitter.onError(throwable)
                    }
                )
            }
        }

        /**
         * Emits true when the class name of any running service matches StreamAudioService. For
         * example, a list holding that service and two others yields true, and an empty list
         * yields false.
         */
        fun isAudioPlaying(activity: FragmentActivity): Single<Boolean> {
            return Single.create { emitter ->
                val activityManager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                // Integer.MAX_VALUE as the limit asks for every running service, not a truncated
                // list.
                val runningServices = activityManager
                    .getRunningServices(Integer.MAX_VALUE)

                val audioIsPlaying = runningServices.any {
                    it.service.className == StreamAudioService::class.java.name
                }
                emitter.onSuccess(audioIsPlaying)
            }
        }

        /**
         * Needs the same ServiceConnection that was passed to onPlayLiveAudioSuccess.
         * unbindService throws IllegalArgumentException for a connection that is not bound.
         */
        fun stopAudio(activity: FragmentActivity, serviceConnection: ServiceConnection) {
            activity.unbindService(serviceConnection)
        }

        fun promptForLocation(activity: FragmentActivity) {
            // Asks only for coarse location; the answer reaches the activity's
            // onRequestPermissionsResult with request code 6783.
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(
                    "android.permission.ACCESS_COARSE_LOCATION"
                ),
                6783
            )
        }

        /**
         * Chooses the player by whether ICStreamSdk is initialised. The SDK player gets the stream
         * id as "entryId" and never receives the URL or the isFree flag. StreamVideoActivity gets
         * the id, URL and free flag under its own keys. Both receive the title and id, which may
         * be null.
         */
        fun onPlayVideoSuccess(activity: FragmentActivity, streamUrl: String, streamId: String, isFree: Boolean = false, videoTitle: String?, videoId: String?) {
            val intent = if (ICStreamSdk.isInitialised) {
                Intent(activity, StreamSdkPlayerActivity::class.java).apply {
                    putExtra("entryId", streamId)
                    putExtra("isLive", false)
                    // The customer id is added only when ICAuth returns one, so the SDK player may
                    // get no "izSession" extra.
                    ICAuth.getMetadata("prefCustomerId")?.let {
                        putExtra("izSession", it)
                    }
                    putExtra("video_title", videoTitle)
                    putExtra("video_id", videoId)
                }
            } else {
                Intent(activity, StreamVideoActivity::class.java).apply {
                    putExtra("stream_id", streamId)
                    putExtra("stream_url", streamUrl)
                    putExtra("video_free", isFree)
                    putExtra("video_title", videoTitle)
                    putExtra("video_id", videoId)
                }
            }
            // Request code 0 is also used by onPlayLiveVideoSuccess, so the result handler cannot
            // tell the two launches apart by code.
            activity.startActivityForResult(intent, 0)
        }

        /**
         * Live video always opens StreamVideoActivity whatever the SDK state. It passes the
         * Widevine licence URL as "drm_url" and sets "live_video".
         */
        fun onPlayLiveVideoSuccess(activity: FragmentActivity, streamUrl: String, streamId: String, wideVineURL: String) {
            val intent = Intent(activity, StreamVideoActivity::class.java).apply {
                putExtra("stream_id", streamId)
                putExtra("drm_url", wideVineURL)
                putExtra("stream_url", streamUrl)
                putExtra("live_video", true)
            }
            activity.startActivityForResult(intent, 0)
        }

        fun onPlayLiveAudioSuccess(activity: FragmentActivity, streamUrl: String, streamId: String, serviceConnection: ServiceConnection) {
            val intent = Intent(activity, StreamAudioService::class.java).apply {
                putExtra("audio_id", streamId)
                putExtra("url", streamUrl)
                putExtra("live_audio", true)
            }
            // The service is bound rather than started. BIND_AUTO_CREATE creates
            // StreamAudioService if needed, and it then shows up in isAudioPlaying's list of
            // running services.
            activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        }

        fun onCheckAudioStatusError(throwable: Throwable) {
            // Only logs; a failure to check audio status produces no UI.
            Timber.e(throwable)
        }
    }
}
