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

    open fun updateNetworkState() {}

    open fun pausePlayerFromParent() {}

    open fun resumePlayer() {}

    /** The view model that owns this player, when the fragment exposes it. */
    open fun getPlayerViewModel(): PlayerViewModel? = null

    open fun releasePlayer() {
        getPlayerViewModel()?.releasePlayer()
    }

    fun pause() = pausePlayerFromParent()

    /** Runs [block] each time the view is started, cancelling it when the view stops. */
    fun launchRepeatOnStarted(block: suspend CoroutineScope.() -> Unit): Job =
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                try {
                    block()
                } catch (t: Throwable) {
                    if (t is kotlinx.coroutines.CancellationException) throw t
                    BlazeSDK.globalThrowableCatcher.invoke(t, null)
                }
            }
        }
}

internal typealias PlayerController<VB> = BaseMomentFragment<VB>
