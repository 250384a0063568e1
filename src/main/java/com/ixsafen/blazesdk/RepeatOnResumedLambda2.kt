package com.ixsafen.blazesdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Runs [LifecycleCollectorLambda] while the [StoriesViewer] lifecycle is RESUMED.
 */
private suspend fun StoriesViewer.repeatOnResumedCollect() {
    // The block is cancelled on leaving RESUMED and restarted on each return.
    repeatOnLifecycle(
        state = Lifecycle.State.RESUMED,
        block = LifecycleCollectorLambda(this)
    )
}
