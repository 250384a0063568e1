/*
 * Plays one stream entry in a player view and reports playback to a view model. The fragment reads
 * the arguments written by newInstance in onCreate and uses them to build the view model. Once the
 * view exists, it observes the player config, generic error and subscription error streams,
 * attaches a player event listener and asks for the config. A delivered config initialises the
 * player, a generic error shows a toast and closes the activity, and a subscription error sets a
 * result code before closing it. Player state changes become start, complete and stop calls on the
 * view model.
 */
package com.cysanix.video.stream.ui.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.belralin.icutils.utils.ui.UIEvent
import com.cysanix.tracker.core.Tracker
import com.cysanix.video.stream.R
import com.cysanix.video.stream.core.ICStreamSdk
import com.cysanix.video.stream.core.data.main.MainStreamContract
import com.kaltura.playersdk.PlayerViewController
import com.kaltura.playersdk.events.KPEventListener
import com.kaltura.playersdk.events.KPlayerState
import com.kaltura.playersdk.types.KPError

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class StreamSdkPlayerFragment : Fragment() {

    private lateinit var viewModel: StreamSdkPlayerViewModel

    companion object {

        const val ENTRY_ID = "entryId"
        const val IZ_SESSION = "izSession"
        const val IS_LIVE = "isLive"
        const val CONTENT_NAME = "contentName"
        const val KSESSION = "kSession"

        /**
         * The session argument is stored only when non-null, while content name and the other
         * session are stored even when null; reading any missing one back gives null.
         */
        fun newInstance(entryId: String, isLive: Boolean, izSession: String? = null, contentName: String? = null, kSession: String? = null) =
            StreamSdkPlayerFragment().apply {
            arguments = Bundle().apply {
                putString(ENTRY_ID, entryId)
                putString(CONTENT_NAME, contentName)
                putBoolean(IS_LIVE, isLive)
                izSession?.let { putString(IZ_SESSION, it) }
                putString(KSESSION, kSession)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle or entry id yields an empty entry id and a non-live stream.
        createViewModel(
            arguments?.getBoolean(IS_LIVE, false) ?: false,
            arguments?.getString(ENTRY_ID) ?: "",
            arguments?.getString(IZ_SESSION),
            arguments?.getString(CONTENT_NAME),
            arguments?.getString(KSESSION)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.vid__fragment_stream_sdk_player, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()

        viewModel.getPlayerConfig()
    }

    private fun createViewModel(isLive: Boolean, entryId: String, izSession: String?, contentName: String?, kSession: String?) {
        // The factory's values are used only when no view model exists yet for this fragment; if
        // one is already held, that instance is returned unchanged.
        viewModel = ViewModelProviders
            .of(
                this, StreamSdkPlayerViewModelFactory(
                    Schedulers.io(),
                    AndroidSchedulers.mainThread(),
                    Tracker.getTrackingBroadcaster(),
                    isLive,
                    entryId,
                    izSession,
                    contentName,
                    kSession,
                    ICStreamSdk.getSessionRepository()
                )
            )
            .get(StreamSdkPlayerViewModel::class.java)
    }

    private fun observeViewModel() {
        viewModel.getKpPlayerConfig().observe(viewLifecycleOwner, Observer { playerConfig ->
            requireView().findViewById<PlayerViewController>(R.id.stream_sdk_player).loadPlayerIntoActivity(activity)
            // The player is loaded into the activity on every emission, but it is configured only
            // when the config is non-null.
            playerConfig?.let {
                requireView().findViewById<PlayerViewController>(R.id.stream_sdk_player).initWithConfiguration(it)
            }
        })

        viewModel.getGenericErrorLiveData().observe(viewLifecycleOwner, Observer { errorMessage ->
            errorMessage?.getContent()?.let { genericNetworkErrorHandling(it) }
        })

        // Report the subscription problem to the caller through the activity result
        viewModel.getSubscriptionErrorLiveData().observe(viewLifecycleOwner, Observer { exception ->
            val activity = requireActivity()
            // Any other exception type sets no result code, so the activity still finishes with
            // its default result.
            if (exception is MainStreamContract.StreamNoEntitlementException) {
                activity.setResult(StreamSdkPlayerActivity.RESULT_CODE_NO_ENTITLEMENTS)
            } else if (exception is MainStreamContract.StreamInvalidSubscriptionException) {
                activity.setResult(StreamSdkPlayerActivity.RESULT_CODE_INVALID_SUBSCRIPTION)
            }
            activity.finish()
        })

        requireView().findViewById<PlayerViewController>(R.id.stream_sdk_player).addEventListener(object : KPEventListener {
            override fun onKPlayerStateChanged(player: PlayerViewController?, state: KPlayerState?) {
                Timber.i("KPlayer state changed " + state?.name)
                // Playing reports position and duration, while ended and paused report the
                // position only; other states are only logged.
                when (state) {
                    KPlayerState.PLAYING -> {
                        viewModel.onVideoStarted(player?.getCurrentPlaybackTime(), player?.durationSec)
                    }
                    KPlayerState.ENDED -> {
                        viewModel.onVideoCompleted(player?.getCurrentPlaybackTime())
                    }
                    KPlayerState.PAUSED -> {
                        viewModel.onVideoStopped(player?.getCurrentPlaybackTime())
                    }
                    else -> {}
                }
            }

            override fun onKPlayerFullScreenToggeled(player: PlayerViewController?, isFullscreen: Boolean) {
                Timber.i("KPlayer fullscreen " + isFullscreen)
            }

            override fun onKPlayerPlayheadUpdate(player: PlayerViewController?, currentTime: Float) {
            }

            override fun onKPlayerError(player: PlayerViewController?, error: KPError?) {
                // Player errors go through the same event stream as network errors, so they also
                // show the toast and close the activity; a missing message becomes an empty
                // string.
                viewModel.getGenericErrorLiveData().value = UIEvent(error?.errorMsg ?: "")
            }
        })

    }

    private fun genericNetworkErrorHandling(errorMessage: String) {
        Timber.e(errorMessage)
        // The toast needs the fragment to be attached; the activity is finished either way when
        // there is one.
        if (isAdded) Toast.makeText(context, R.string.vid_stream_sdk_generic_error_message, Toast.LENGTH_LONG).show()
        activity?.finish()
    }

    override fun onPause() {
        super.onPause()
        // Pauses playback whenever the fragment leaves the foreground; nothing is paused when the
        // controller has no media control.
        requireView().findViewById<PlayerViewController>(R.id.stream_sdk_player).mediaControl?.pause()
    }

}
