/*
 * Wraps one ExoPlayer together with the listeners and coroutine jobs that other code attaches for
 * the item it plays. Each attach call stores its new listener in a public field and removes the
 * previous one of that kind from the player first, so at most one listener of each kind added
 * through this class is registered. The progress poller is handled the same way, as a coroutine
 * job that is cancelled and started again.
 */
package com.ixsafen.blazesdk

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal typealias PlayerHolder = PlayerWrapper

/**
 * An ExoPlayer with the listeners and jobs attached for the item it plays. Each attach replaces
 * the previous listener of its kind; the listeners act only while the player's current media id
 * is the playable's id.
 */
internal class PlayerWrapper(val player: ExoPlayer) {
    var job: Job? = null
    var firstFrameListener: Player.Listener? = null
    var playingListener: Player.Listener? = null
    var stateListener: Player.Listener? = null
    var stateJob: Job? = null
    var pollerJob: Job? = null
    var transitionListener: Player.Listener? = null
    var errorListener: Player.Listener? = null
    var endedListener: Player.Listener? = null

    val isPlaying: Boolean get() = player.isPlaying

    fun seekTo(positionMs: Long) = player.seekTo(positionMs)

    /**
     * Removes the old listener before adding the new one and returns the new one, so the caller
     * can keep it in its field for the next swap. Without the removal, the old listener would stay
     * registered and keep firing.
     */
    private fun replace(old: Player.Listener?, new: Player.Listener): Player.Listener {
        old?.let { player.removeListener(it) }
        player.addListener(new)
        return new
    }

    fun attachFirstFrameListener(playable: BlazePlayableItem, action: () -> Unit) {
        firstFrameListener = replace(firstFrameListener, FirstFrameRenderListener(playable, this, action))
    }

    fun attachPlayingListener(playable: BlazePlayableItem, action: (Boolean) -> Unit) {
        playingListener = replace(playingListener, PlayingChangeListener(playable, this, action))
    }

    /**
     * Also cancels whatever job is held in stateJob, which is public. This class never assigns
     * stateJob itself.
     */
    fun attachPlayerStateListener(playable: BlazePlayableItem, action: (PlayerState) -> Unit) {
        stateJob?.cancel()
        stateListener = replace(stateListener, PlayerStateListener(playable, this, action))
    }

    fun attachMediaTransitionListener(playable: BlazePlayableItem, action: (DiscontinuityReason) -> Unit) {
        transitionListener = replace(transitionListener, MediaTransitionListener(playable, this, action))
    }

    fun attachErrorListener(playable: BlazePlayableItem, action: (PlaybackException) -> Unit) {
        errorListener = replace(errorListener, PlayerErrorListener(playable, this, action))
    }

    fun attachEndedListener(playable: BlazePlayableItem, action: () -> Unit) {
        endedListener = replace(endedListener, PlaybackEndedListener(playable, this, action))
    }

    /**
     * Cancels the running poller first, so only one poll loop is tied to pollerJob at a time.
     */
    fun attachProgressPoller(playable: BlazePlayableItem, action: (Pair<Long, Long>) -> Unit) {
        pollerJob?.cancel()
        // A new Main-thread scope is built on each call and is not tied to any lifecycle.
        // Cancelling pollerJob, or poll() returning, is the only way the loop ends.
        pollerJob = CoroutineScope(Dispatchers.Main).launch {
            // Adapts the poller's two-argument callback into the single Pair that action expects,
            // with position first and duration second.
            PlayerProgressPoller(this@PlayerWrapper, playable) { position, duration -> action(position to duration) }.poll()
        }
    }
}
