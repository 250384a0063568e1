/*
 * Defines the contract between a live-audio view and its presenter. The companion holds intent
 * extra keys and notification identifiers. The View receives callbacks for player state, restart
 * results and session errors, and takes play and pause commands. The Presenter exposes init,
 * session, restart and clear operations along with a PhoneStateListener.
 */
package com.cysanix.video.stream.core.data.data

import android.telephony.PhoneStateListener

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player

interface StreamAudioContract {

    companion object {
        const val EXTRA_LIVE_AUDIO = "live_audio"
        const val EXTRA_STREAM_URL = "url"
        const val EXTRA_STREAM_ID = "audio_id"
        const val CHANNEL_ID = "live_audio_service"
        const val NOTIFICATION_ID = 101
    }

    interface View {
        fun initialiseMediaPlayer(streamUrl: String)
        fun onPlayerStateBuffering()
        fun onPlayerStateReady()
        fun onPlayerStateEnded()
        fun onRestartSuccess(streamUrl: String)
        fun onRestartError(error: Throwable)
        fun onSessionError(error: Throwable)
        fun onRequestRestart()
        fun setNotificationStatus(res: Int)
        fun play()
        fun pause()
    }

    /**
     * Extending Player.EventListener lets the presenter receive ExoPlayer playback events
     * directly.
     */
    interface Presenter : Player.EventListener {
        val phoneStateListener: PhoneStateListener
        fun init(streamUrl: String, streamId: String)
        fun getSession()
        fun scheduleRestart()
        fun clear()
    }

}
