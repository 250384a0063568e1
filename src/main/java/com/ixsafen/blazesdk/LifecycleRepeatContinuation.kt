/*
 * Suspends while running StateFlowCollectorLambda each time the viewer reaches RESUMED, cancelling
 * it when the viewer falls below that state.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class LifecycleRepeatContinuation(private val owner: StoriesViewer) : suspend () -> Unit {

    override suspend fun invoke() {
        owner.repeatOnLifecycle(Lifecycle.State.RESUMED, StateFlowCollectorLambda(owner))
    }
}
