/*
 * Starts the moments player each time the fragment reaches RESUMED.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

internal suspend fun MomentsFragment.repeatWhenResumed() {
    val block: suspend CoroutineScope.() -> Unit = { binding?.momentsPlayer?.start() }
    val lifecycleState = Lifecycle.State.RESUMED
    val lifecycleOwner: LifecycleOwner = this
    // repeatOnLifecycle cancels the block when the state drops below RESUMED, reruns it on the
    // next resume, and suspends the caller until the lifecycle is destroyed.
    lifecycleOwner.repeatOnLifecycle(lifecycleState, block)
}
