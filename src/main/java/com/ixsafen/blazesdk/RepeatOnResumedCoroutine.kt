/*
 * Restarts a block each time the moments fragment resumes and cancels it on pause, suspending
 * until destruction.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class RepeatOnResumedCoroutine(private val lifecycleOwner: MomentsFragment) {
    suspend fun run() {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED, RepeatOnResumedBlock(lifecycleOwner))
    }
}
