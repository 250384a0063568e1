/*
 * Plays an HLS audio stream in a bound foreground service and keeps one ongoing notification
 * updated with the playback status. A lazily built presenter owns the stream session. onBind
 * passes it the url and id extras, and it calls back through the View methods to build the player,
 * report buffering, ready and ended states, request restarts and report errors. The presenter
 * listens to player events, and its phone-state listener is registered in onCreate. Audio focus is
 * requested on each play and abandoned on pause and destroy, and focus changes are mapped to
 * playWhenReady, volume and the notification text, with flags guarded by focusLock.
 */
package com.cysanix.video.stream.ui.service

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

import androidx.core.app.NotificationCompat

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.cysanix.auth.common.toast
import com.cysanix.video.stream.R
import com.cysanix.video.stream.core.data.data.StreamAudioContract
import com.cysanix.video.stream.core.data.data.StreamAudioRepository
import com.cysanix.video.stream.core.data.main.MainStreamContract

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Random

import timber.log.Timber

/**
 * Acts as the presenter's View and as its own focus listener, both for the pre-O requestAudioFocus
 * call and for the O+ AudioFocusRequest.
 */
class StreamAudioService : Service(), StreamAudioContract.View,
        AudioManager.OnAudioFocusChangeListener {

    /**
     * Built on first access, normally when onCreate reads phoneStateListener; the io scheduler and
     * the main-thread scheduler are handed to the presenter.
     */
    private val presenter: StreamAudioContract.Presenter by lazy {
        StreamAudioPresenter(
                this,
                StreamAudioRepository(),
                Schedulers.io(),
                AndroidSchedulers.mainThread())
    }

    private val binder = Binder()

    private lateinit var audioManager: AudioManager
    /**
     * Assigned only on API 26 and above; the pre-O branches never read it.
     */
    private lateinit var focusRequest: AudioFocusRequest

    /**
     * Null until initialiseMediaPlayer runs, so focus callbacks that arrive earlier leave the
     * player untouched through the safe calls.
     */
    private var player: SimpleExoPlayer? = null

    /**
     * Set when the O+ request returns DELAYED, so that a later AUDIOFOCUS_GAIN starts playback.
     */
    private var playbackDelayed: Boolean = false
    private var playbackNowAuthorized: Boolean = false
    /**
     * Starts true, so the first GAIN resumes playback; a permanent loss clears it and a transient
     * loss or duck sets it.
     */
    private var resumeOnFocusGain: Boolean = true
    private val focusLock = Any()

    /**
     * The O+ focus callbacks are posted on this handler, which is bound to the looper of the
     * thread that builds the service.
     */
    private val handler = Handler()

    override fun onCreate() {
        super.onCreate()
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Built before the call-state listener is registered: its first state can arrive at once
        // and calls play(), which reads focusRequest.
        buildFocusRequest()

        // Makes sure the current thread has a looper before the phone-state listener is
        // registered; if a looper already exists, nothing changes.
        if (Looper.myLooper() == null) {
            Looper.prepare()
        }

        try {
            (getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.listen(presenter.phoneStateListener,
                    PhoneStateListener.LISTEN_CALL_STATE)
        } catch (e: SecurityException) {
            // Without phone-state permission the service still starts and plays, but it gets no
            // call-state events.
            Timber.e(e, "Failed setting up telephony manager listener")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("Stopping live audio service")
        // The presenter is cleared before the phone listener is removed and the player is
        // released, so teardown runs from the session outward.
        presenter.clear()
        (getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.listen(presenter.phoneStateListener,
                PhoneStateListener.LISTEN_NONE)

        player?.stop()
        player?.release()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Focus is abandoned through the same API level branch that requested it.
            audioManager.abandonAudioFocusRequest(focusRequest)
        } else {
            audioManager.abandonAudioFocus(this)
        }

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // 101 is the same id that setNotificationStatus passes to startForeground.
        notificationManager.cancel(101)

        stopForeground(true)
    }

    override fun onBind(intent: Intent?): IBinder {
        // Missing extras reach the presenter as empty strings rather than null.
        presenter.init(
                intent?.getStringExtra("url") ?: "",
                intent?.getStringExtra("audio_id") ?: "")
        return binder
    }

    override fun onSessionError(error: Throwable) {
        // A subscription failure gets its own message, any other throwable gets the generic one,
        // and then the service asks to stop.
        val errMsgRes = when (error) {
            is MainStreamContract.StreamInvalidSubscriptionException -> {
                R.string.vid_stream_audio_subscription_error
            }
            else -> {
                R.string.vid_stream_audio_error
            }
        }
        toast(this, getString(errMsgRes))
        stopSelf()
    }

    override fun onRequestRestart() {
        // Only the notification changes here; the presenter later answers with onRestartSuccess
        // carrying a new url, or with onRestartError.
        setNotificationStatus(R.string.vid_stream_audio_notification_restarting)
    }

    override fun onRestartSuccess(streamUrl: String) {
        initialiseMediaPlayer(streamUrl)
    }

    override fun onRestartError(error: Throwable) {
        stopSelf()
    }

    override fun onPlayerStateBuffering() {
        setNotificationStatus(R.string.vid_stream_audio_notification_loading)
    }

    override fun onPlayerStateEnded() {
        // The end of the stream is handed to the presenter to schedule a restart instead of
        // stopping the service.
        presenter.scheduleRestart()
    }

    override fun onPlayerStateReady() {
        setNotificationStatus(R.string.vid_stream_audio_notification_playing)
    }

    override fun play() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Example: a DELAYED result pauses playback and sets playbackDelayed, and a later GAIN
            // in onAudioFocusChange starts it. FAILED only pauses.
            val res = audioManager.requestAudioFocus(focusRequest)
            synchronized(focusLock) {
                when (res) {
                    AudioManager.AUDIOFOCUS_REQUEST_FAILED -> {
                        player?.playWhenReady = false
                        playbackNowAuthorized = false
                    }
                    AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> {
                        player?.playWhenReady = true
                        // Restores full volume in case an earlier duck left it at 0.2.
                        player?.volume = 1.0f
                        setNotificationStatus(R.string.vid_stream_audio_notification_playing)
                        playbackNowAuthorized = true
                    }
                    AudioManager.AUDIOFOCUS_REQUEST_DELAYED -> {
                        player?.playWhenReady = false
                        playbackDelayed = true
                        playbackNowAuthorized = false
                    }
                    else -> {
                        playbackNowAuthorized = false
                    }
                }
            }
        } else {
            // Pre-O requests do not allow a delayed grant, so any result other than GRANTED leaves
            // playback paused.
            val res = audioManager.requestAudioFocus(this,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN
            )

            if (res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                setNotificationStatus(R.string.vid_stream_audio_notification_playing)
                player?.playWhenReady = true
            } else {
                player?.playWhenReady = false
            }
        }
    }

    override fun pause() {
        setNotificationStatus(R.string.vid_stream_audio_notification_paused)
        // Focus is given up as well, so resuming has to go through play() to request it again.
        player?.playWhenReady = false

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest(focusRequest)
        } else {
            audioManager.abandonAudioFocus(this)
        }
    }

    override fun initialiseMediaPlayer(streamUrl: String) {
        val bandwidthMeter = DefaultBandwidthMeter()
        val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory()
        val trackSelector = DefaultTrackSelector(videoTrackSelectionFactory)

        // On the restart path the old player is detached from the presenter before it is released,
        // so its final events do not reach the new session.
        player?.removeListener(presenter)
        player?.release()

        player = SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter)
                .build().apply {
                    addListener(presenter)
                }

        // Connect and read timeouts in milliseconds
        val dataSourceFactory = DefaultHttpDataSourceFactory(
                Util.getUserAgent(this, this.packageName),
                null,
                60000,
                30000,
                true)

        // The source is always built as HLS from the given url.
        val mediaSource = HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(streamUrl)))

        player?.prepare(mediaSource)

        // Called after prepare, so playWhenReady, once focus allows it, applies to a prepared
        // player.
        play()
    }

    override fun setNotificationStatus(res: Int) {
        // The whole notification is rebuilt on each status change; startForeground with the fixed
        // id 101 replaces the one already shown, and setOnlyAlertOnce keeps those updates silent.
        val notificationChannel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) createNotificationChannel() else ""
        // Each call uses a fresh random request code, and FLAG_IMMUTABLE keeps the wrapped launch
        // intent from being changed by the receiver.
        val pendingIntent = PendingIntent.getActivity(
                this,
                Random().nextInt(),
                applicationContext.packageManager.getLaunchIntentForPackage(
                        applicationContext.packageName
                )?.apply {
                    // Removes the package restriction; the component set by
                    // getLaunchIntentForPackage still picks the launcher activity.
                    `package` = null
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                },
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val notification = NotificationCompat.Builder(this, notificationChannel)
                .setContentTitle(applicationContext.getString(R.string.vid_stream_audio_notification_title))
                .setContentText(applicationContext.getString(res))
                .setContentIntent(pendingIntent)
                .setAutoCancel(false)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setSmallIcon(R.drawable.ic_vid_audio_service_small_icon)
                .setLargeIcon(
                        BitmapFactory.decodeResource(
                                applicationContext.resources,
                                R.drawable.ic_vid_audio_service_large_icon))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .build()

        startForeground(101, notification)
    }

    @TargetApi(26)
    private fun createNotificationChannel(): String {
        val channelId = "live_audio_service"
        // Calling this on every update is harmless, because re-creating an existing channel id
        // keeps its importance.
        val channel = NotificationChannel(channelId, "Live Audio Service", NotificationManager.IMPORTANCE_DEFAULT)
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
        return channelId
    }

    /**
     * O+ example: a call triggers LOSS_TRANSIENT, which pauses playback and sets
     * resumeOnFocusGain; the next GAIN resumes at full volume and clears both flags. LOSS clears
     * both flags, so a later GAIN is ignored until play() runs again.
     */
    override fun onAudioFocusChange(audioFocusChanged: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            when (audioFocusChanged) {
                AudioManager.AUDIOFOCUS_GAIN -> {
                    if (playbackDelayed || resumeOnFocusGain) {
                        synchronized(focusLock) {
                            playbackDelayed = false
                            resumeOnFocusGain = false
                        }
                        player?.playWhenReady = true
                        player?.volume = 1.0f
                        setNotificationStatus(R.string.vid_stream_audio_notification_playing)
                    }
                }
                AudioManager.AUDIOFOCUS_LOSS -> {
                    synchronized(focusLock) {
                        resumeOnFocusGain = false
                        playbackDelayed = false
                    }
                    player?.playWhenReady = false
                    setNotificationStatus(R.string.vid_stream_audio_notification_paused)
                }
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                    synchronized(focusLock) {
                        resumeOnFocusGain = true
                        playbackDelayed = false
                    }
                    player?.playWhenReady = false
                    setNotificationStatus(R.string.vid_stream_audio_notification_paused)
                }

                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                    synchronized(focusLock) {
                        resumeOnFocusGain = true
                        playbackDelayed = false
                    }

                    // Playback continues at reduced volume; the next GAIN restores it to 1.0
                    // because resumeOnFocusGain is set.
                    player?.volume = 0.2f
                }
            }
        } else {
            // Pre-O GAIN always resumes, with no flags, and no duck case is handled.
            when (audioFocusChanged) {
                AudioManager.AUDIOFOCUS_GAIN -> {
                    player?.playWhenReady = true
                    setNotificationStatus(R.string.vid_stream_audio_notification_playing)
                }
                AudioManager.AUDIOFOCUS_LOSS -> {
                    player?.playWhenReady = false
                    setNotificationStatus(R.string.vid_stream_audio_notification_paused)
                }
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                    player?.playWhenReady = false
                    setNotificationStatus(R.string.vid_stream_audio_notification_paused)
                }
            }
        }
    }

    @TargetApi(26)
    private fun buildFocusRequest() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Accepting a delayed gain is what allows the DELAYED result that play() handles;
            // CONTENT_TYPE_SPEECH describes the audio to the system.
            focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(AudioAttributes.Builder().apply {
                        setUsage(AudioAttributes.USAGE_MEDIA)
                        setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    }.build())
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(this, handler)
                    .build()
        }
    }

    /**
     * Bound clients cast the IBinder to this class and call getService to reach the running
     * service.
     */
    inner class Binder : android.os.Binder() {
        fun getService() = this@StreamAudioService
    }
}
