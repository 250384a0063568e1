package com.ixsafen.blazesdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class LifecycleRepeatLambda(
    private val viewModel: MomentsActivityFragment,
) {
    /**
     * This suspends until destroyed. The inner block restarts on each STARTED and is cancelled on
     * STOP.
     */
    suspend operator fun invoke() {
        val momentsViewModel = viewModel

        // Start a coroutine in this lifecycle
        momentsViewModel.repeatOnLifecycle(Lifecycle.State.STARTED, RepeatOnStartedLambda(momentsViewModel))
    }
}
