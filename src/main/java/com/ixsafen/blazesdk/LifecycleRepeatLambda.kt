/*
 * Runs RepeatOnStartedLambda each time the fragment reaches STARTED and cancels it below that
 * state; invoke suspends until the lifecycle is destroyed.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class LifecycleRepeatLambda(
    private val fragment: MomentsActivityFragment,
) {
    suspend operator fun invoke() {
        // Start a coroutine in this lifecycle
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED, RepeatOnStartedLambda(fragment))
    }
}
