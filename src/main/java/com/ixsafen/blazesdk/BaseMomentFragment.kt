package com.ixsafen.blazesdk

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Base of the player fragments (stories and moments): the activity hands them back presses,
 * network changes and volume keys; a pause broadcast pauses them.
 */
internal abstract class BaseMomentFragment<VB : ViewBinding>(
    bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB,
) : BaseBindingFragment<VB>(bindingInflater) {

    abstract fun onBackPressed()

    /** Which player this screen is (stories or moments), set when its player is set up. */
    var currentPlayerType: com.ixsafen.blazesdk.core.delegates.BlazePlayerType? = null
        private set

    fun setPlayerType(type: com.ixsafen.blazesdk.core.delegates.BlazePlayerType) {
        currentPlayerType = type
    }

    /** Builds the players this screen plays on. */
    val playerFactory: ExoPlayerFactory by lazy { ExoPlayerFactory() }

    open fun updateNetworkState() {}

    open fun pausePlayerFromParent() {}

    open fun resumePlayer() {}

    /** The view model that owns this player, when the fragment exposes it. */
    open fun getPlayerViewModel(): PlayerViewModel? = null

    open fun releasePlayer() {
        getPlayerViewModel()?.releasePlayer()
    }

    fun pause() = pausePlayerFromParent()

    /**
     * Launches [collector] with the view, until the view is destroyed; each collector repeats its
     * work at the lifecycle state it needs (most on each resume).
     */
    fun launchRepeatOnStarted(collector: suspend () -> Unit): Job =
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                collector()
            } catch (t: Throwable) {
                if (t is kotlinx.coroutines.CancellationException) throw t
                BlazeSDK.globalThrowableCatcher.invoke(t, null)
            }
        }
}

internal typealias PlayerController<VB> = BaseMomentFragment<VB>
