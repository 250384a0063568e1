/*
 * Stand-in for the Kaltura player SDK's PlayerViewController (the SDK is served by no registry): a
 * player view that plays nothing. It checks the configuration it is given, then reports the states
 * a player goes through (loaded, playing; paused and ended on the media controls) to its listeners,
 * with a playhead that follows the wall clock.
 */
package com.kaltura.playersdk

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.widget.FrameLayout
import com.kaltura.playersdk.events.KPEventListener
import com.kaltura.playersdk.events.KPlayerState
import com.kaltura.playersdk.types.KPError

class PlayerViewController @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val listeners = mutableListOf<KPEventListener>()
    private var hostActivity: Activity? = null
    private var playingSince = 0L
    private var playedSeconds = 0.0

    var config: KPPlayerConfig? = null
        private set
    var state: KPlayerState? = null
        private set
    /** Length of the loaded entry; the stand-in has no media, so it is what the config names ("duration"). */
    var durationSec: Double = 0.0
        private set
    var mediaControl: MediaControl? = null
        private set

    fun addEventListener(listener: KPEventListener) {
        listeners += listener
    }

    fun loadPlayerIntoActivity(activity: Activity?) {
        hostActivity = activity
    }

    fun initWithConfiguration(config: KPPlayerConfig) {
        this.config = config
        if (hostActivity == null || config.entryId.isNullOrEmpty() || config.partnerId.isEmpty()) {
            val error = KPError(if (hostActivity == null) "Player not loaded into an activity" else "No entry to play")
            listeners.toList().forEach { it.onKPlayerError(this, error) }
            return
        }
        durationSec = config.configs["duration"]?.toDoubleOrNull() ?: 0.0
        mediaControl = MediaControl()
        report(KPlayerState.LOADED)
        mediaControl?.play()
    }

    fun getCurrentPlaybackTime(): Double =
        playedSeconds + if (state == KPlayerState.PLAYING) (SystemClock.elapsedRealtime() - playingSince) / 1000.0 else 0.0

    private fun report(newState: KPlayerState) {
        state = newState
        listeners.toList().forEach { it.onKPlayerStateChanged(this, newState) }
    }

    inner class MediaControl {
        fun play() {
            if (state == KPlayerState.PLAYING) return
            playingSince = SystemClock.elapsedRealtime()
            report(KPlayerState.PLAYING)
        }

        fun pause() {
            if (state != KPlayerState.PLAYING) return
            playedSeconds = getCurrentPlaybackTime()
            report(KPlayerState.PAUSED)
        }

        /** Plays to the end of the entry. */
        fun stop() {
            playedSeconds = maxOf(getCurrentPlaybackTime(), durationSec)
            report(KPlayerState.ENDED)
        }
    }
}
