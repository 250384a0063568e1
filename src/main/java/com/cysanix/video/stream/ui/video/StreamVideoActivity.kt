/*
 * Plays one HLS stream or one DRM-protected DASH stream full screen, and reports the result to the
 * launching screen and to a tracking model held by the view model. Intent extras build a
 * StreamVideoRepository inside the view model factory. The view model then emits a prepareMedia
 * wrapper, which this activity turns into an ExoPlayer attached to the PlayerView. Player state
 * changes and lifecycle callbacks copy timings into viewModel.videoTrackingModel. Errors flow
 * through viewModel.error, set a result code or show a toast, and close the activity.
 */
package com.cysanix.video.stream.ui.video

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.belralin.icutils.utils.showToast
import com.belralin.icutils.utils.toFormattedString
import com.cysanix.tracker.core.Tracker
import com.cysanix.video.stream.R
import com.cysanix.video.stream.core.ICStreamVideo
import com.cysanix.video.stream.core.data.main.MainStreamContract
import com.cysanix.video.stream.core.data.video.StreamVideoRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Calendar

import kotlin.math.roundToLong

import timber.log.Timber

class StreamVideoActivity : AppCompatActivity() {

    companion object {
        const val STREAM_ACTIVITY_REQUEST_CODE = 0
        /**
         * Returned through setResult just before finish when the stream is refused, so the caller
         * that started this with STREAM_ACTIVITY_REQUEST_CODE can tell the two refusals apart.
         */
        const val RESULT_CODE_INVALID_SUBSCRIPTION = 400
        const val RESULT_CODE_NO_ENTITLEMENTS = 401
        const val EXTRA_STREAM_URL = "stream_url"
        const val EXTRA_STREAM_ID = "stream_id"
        const val EXTRA_VIDEO_ID = "video_id"
        const val EXTRA_VIDEO_TITLE = "video_title"
        const val EXTRA_DRM_URL = "drm_url"
        const val EXTRA_LIVE_VIDEO = "live_video"
        const val EXTRA_IS_VIDEO_FREE = "video_free"
        /**
         * Used only as the saved-state bundle key for the playback position in milliseconds.
         */
        const val ELAPSED = "elapsed"
    }

    private lateinit var viewModel: StreamVideoViewModel
    /**
     * Looked up again on every access, so it is valid only after setContentView. Its player stays
     * null until prepareMedia assigns one, which is why callers use safe calls.
     */
    private val video_player get() = findViewById<PlayerView>(R.id.video_player)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vid__video_activity)

        // Must run before the observe calls, because they read the lateinit viewModel and would
        // throw if it were still unset.
        createViewModel()
        observeError()
        observeSession()
        observeShowVideo()
        observeShowUsername()
        initVideoPlayer()
        
        // Title and ID fall back to empty strings when the launching intent omits them.
        viewModel.videoTrackingModel = viewModel.videoTrackingModel.copy(
          videoTitle = intent.getStringExtra(EXTRA_VIDEO_TITLE) ?: "",
          videoId = intent.getStringExtra(EXTRA_VIDEO_ID) ?: ""
        )
    }

    override fun onResume() {
      super.onResume()
      viewModel.resume()
      // elapsed comes from onSaveInstanceState or onRestoreInstanceState. The seek is skipped
      // while no player is attached.
      viewModel.elapsed?.let {
          video_player.player?.seekTo(it)
      }

      // Each resume stamps startedAt again, so a session that pauses and resumes reports the
      // latest start.
      viewModel.videoTrackingModel = viewModel.videoTrackingModel.copy(
        startedAt = Calendar.getInstance().time.toFormattedString("yyyy-MM-dd'T'HH:mm:ss.000'Z'")
      )
    }

    override fun onSaveInstanceState(outState: Bundle) {
      // Stored in two places: the bundle outlives process recreation, while the view model copy
      // covers configuration changes where the view model is kept. When no player exists, 0 is
      // stored.
      outState.putLong(ELAPSED , video_player.player?.currentPosition ?: 0)
      viewModel.elapsed = video_player.player?.currentPosition ?: 0

      super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
      super.onRestoreInstanceState(savedInstanceState)
      // getLong yields 0 when the key is missing, so elapsed becomes null only if there is no
      // bundle.
      viewModel.elapsed = savedInstanceState?.getLong(ELAPSED)
    }

    override fun onPause() {
      super.onPause()
      // Pauses without releasing, so a quick return can carry on from the same position.
      video_player.player?.playWhenReady = false
    }

    override fun onStop() {
      super.onStop()
      // Turns milliseconds into rounded whole seconds. For example, a duration of 125400 ms
      // becomes 125 and a position of 125600 ms becomes 126. Both values are 0 without a player.
      viewModel.videoTrackingModel = viewModel.videoTrackingModel.copy(
        videoLength = video_player?.player?.duration?.div(1000F)?.roundToLong() ?: 0L,
        stoppedAt = video_player.player?.currentPosition?.div(1000F)?.roundToLong() ?: 0L
      )

      // The tracking model is copied first because duration and position are read from the live
      // player before it is released.
      video_player?.player?.release()
      viewModel.onVideoStopped()
    }

    private fun createViewModel() {
        // When EXTRA_STREAM_URL is absent, the URL comes from a string resource filled with the
        // partner ID twice and then the stream ID.
        val factory = StreamVideoViewModelFactory(
            subscribeOn = Schedulers.io(),
            observeOn = AndroidSchedulers.mainThread(),
            repo = StreamVideoRepository(
                streamId = intent.getStringExtra(EXTRA_STREAM_ID) ?: "",
                streamUrl = intent.getStringExtra(EXTRA_STREAM_URL) ?: getString(
                    R.string.vid_stream_activity_stream_url,
                    ICStreamVideo.streamPartnerId,
                    ICStreamVideo.streamPartnerId,
                    intent.getStringExtra(EXTRA_STREAM_ID).orEmpty()
                ),
                isLiveVideo = intent.getBooleanExtra(EXTRA_LIVE_VIDEO, false),
                isDrmVideo = intent.getBooleanExtra(EXTRA_IS_VIDEO_FREE, false),
                streamDrmDetailsUrl = intent.getStringExtra(EXTRA_DRM_URL)
            ),
            tracker = Tracker.trackingBroadcaster
        )


        // ViewModelProviders hands back the existing view model on recreation, so the factory and
        // its repository take effect only the first time.
        viewModel = ViewModelProviders.of(this, factory)
            .get(StreamVideoViewModel::class.java)
    }

    private fun initVideoPlayer() {
      // Controls stay hidden until the listener in prepareMedia sees STATE_READY.
      video_player.useController = false
      // Hides the status and navigation bars. With IMMERSIVE_STICKY, a swipe shows them for a
      // short time, and they hide again by themselves.
      video_player.systemUiVisibility =
          (View.SYSTEM_UI_FLAG_LOW_PROFILE
              or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
              or View.SYSTEM_UI_FLAG_FULLSCREEN
              or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
              or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
              or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
    }

    private fun observeError() {
        viewModel.error.observe(this, Observer { throwable ->
            Timber.e(throwable)
            // Entitlement and subscription failures are reported to the caller as result codes
            // without a toast. Any other error shows the generic message, including an
            // ExoPlaybackException forwarded by the player listener. Every branch then finishes
            // the activity.
            if (throwable is MainStreamContract.StreamNoEntitlementException) {
                setResult(RESULT_CODE_NO_ENTITLEMENTS)
            } else if (throwable is MainStreamContract.StreamInvalidSubscriptionException) {
                setResult(RESULT_CODE_INVALID_SUBSCRIPTION)
            } else {
                showToast(
                    getString(
                        R.string.vid_stream_generic_error_message
                    )
                )
            }
            finish()
        })
    }

    private fun observeSession() {
        viewModel.prepareMedia.observe(this, Observer { wrapper ->
            if (wrapper != null) {
                prepareMedia(
                    wrapper.drmVideo,
                    wrapper.streamUrl
                )
                viewModel.onVideoStarted()
            }
        })
    }

    private fun observeShowVideo() {
        viewModel.showVideo.observe(this, Observer { show ->
            findViewById<RelativeLayout>(R.id.vid__stream_blacklist_layout)?.run {
                // The blacklist overlay covers the video unless showVideo is exactly true, so a
                // null value also keeps it visible.
                visibility = if (show == true) View.GONE else View.VISIBLE
            }
        })
    }

    private fun observeShowUsername() {
        viewModel.showUsername.observe(this, Observer { show ->
            findViewById<TextView>(R.id.vid__stream_username)?.run {
                // The username appears only when showUsername is true; null or false hides it.
                visibility = if (show == true) View.VISIBLE else View.GONE
            }
        })
    }

    private fun prepareMedia(drmVideo: Boolean, streamUrl: String) {
        // Timeouts are in milliseconds, 60 s to connect and 30 s per read. Redirects between http
        // and https are followed.
        val connectTimeoutMillis = 60000
        val readTimeoutMillis = 30000
        val allowCrossProtocolRedirects = true

        val dataSourceFactory = DefaultHttpDataSourceFactory(
            Util.getUserAgent(this, packageName),
            null,
            connectTimeoutMillis,
            readTimeoutMillis,
            allowCrossProtocolRedirects
        )

        // drmVideo selects DASH with a DRM session manager; otherwise the URL is loaded as HLS.
        val player = if (drmVideo) {
            getDrmPlayer(dataSourceFactory, streamUrl)
        } else {
            getNormalPlayer(dataSourceFactory, streamUrl)
        }

        player?.addListener(object : Player.EventListener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    ExoPlayer.STATE_READY -> {
                        video_player.useController = true

                        // READY with playWhenReady false means a loaded stream was paused, so the
                        // pause position in seconds and a timestamp are recorded.
                        if (!playWhenReady) {
                          viewModel.videoTrackingModel = viewModel.videoTrackingModel.copy(
                            stoppedAt = video_player.player?.currentPosition?.div(1000F)?.roundToLong() ?: 0L,
                            endedAt = Calendar.getInstance().time.toFormattedString("yyyy-MM-dd'T'HH:mm:ss.000'Z'")
                          )
                        }
                    }
                    ExoPlayer.STATE_ENDED -> {
                        // Completion is checked by comparing position against duration before the
                        // view model is notified and the final timings are recorded.
                        if (isVideoCompleted())
                          viewModel.onVideoCompleted()

                            if (isVideoCompleted()) {
                              viewModel.videoTrackingModel = viewModel.videoTrackingModel.copy(
                                stoppedAt = video_player.player?.currentPosition?.div(1000F)?.roundToLong() ?: 0L,
                                endedAt = Calendar.getInstance().time.toFormattedString("yyyy-MM-dd'T'HH:mm:ss.000'Z'")
                              )
                            }
                    }
                }
            }

            override fun onLoadingChanged(isLoading: Boolean) {}

            override fun onPositionDiscontinuity(reason: Int) {}

            override fun onPlayerError(error: ExoPlaybackException) {
                // Sending the error through viewModel.error reuses observeError, which finishes
                // the activity.
                viewModel.error.value = error
            }

            override fun onTimelineChanged(
                timeline: Timeline,
                manifest: Any?,
                reason: Int
            ) { }

            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) { }

            override fun onTracksChanged(
                trackGroups: TrackGroupArray,
                trackSelections: TrackSelectionArray
            ) { }
        })

        // Playback starts once the prepared source has buffered. Attaching the player to the view
        // makes it render.
        player?.playWhenReady = true
        video_player.player = player
    }

    private fun getNormalPlayer(
        dataSourceFactory: DefaultHttpDataSourceFactory,
        streamUrl: String
    ): SimpleExoPlayer? {

        val trackSelector = DefaultTrackSelector()
        val sourceUri = Uri.parse(streamUrl)
        val source: MediaSource =
            HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(sourceUri))

        // The HLS source is prepared before the player is returned, so the caller only adds a
        // listener and starts playback.
        return SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).build().apply {
            prepare(source)
        }
    }

    private fun getDrmPlayer(
        dataSourceFactory: DefaultHttpDataSourceFactory,
        streamUrl: String
    ): SimpleExoPlayer? {

        // The session manager comes from the view model and is built from the same HTTP factory
        // used for the media.
        val drmSessionManager = viewModel.getDrmSessionManager(dataSourceFactory)

        val bandwidthMeter = DefaultBandwidthMeter()
        val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory()
        // Adaptive selection lets video quality follow the bandwidth measured by the meter that is
        // passed to the builder.
        val trackSelector = DefaultTrackSelector(videoTrackSelectionFactory)

        val renderersFactory =
            DefaultRenderersFactory(this)

        val sourceUri = Uri.parse(streamUrl)
        val mediaSourceFactory: DataSource.Factory = dataSourceFactory
        // One factory serves both the DASH manifest and its media chunks.
        val source = DashMediaSource.Factory(DefaultDashChunkSource.Factory(mediaSourceFactory), mediaSourceFactory)
            .setDrmSessionManager(drmSessionManager).createMediaSource(MediaItem.fromUri(sourceUri))

        return SimpleExoPlayer.Builder(this, renderersFactory).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build().apply {
            prepare(source)
        }
    }

    /**
     * With no player this compares 0 with 1 and returns false. A position of 120000 ms against a
     * duration of 120000 ms counts as complete.
     */
    private fun isVideoCompleted() =
        (video_player.player?.currentPosition ?: 0L) >= (video_player.player?.duration ?: 1L)
}
