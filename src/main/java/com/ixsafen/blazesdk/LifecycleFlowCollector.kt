/*
 * Collects the fragment's player metadata flow into the shared video cache collector only while
 * the fragment is at least resumed, stopping below that state and restarting on resume.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

internal class LifecycleFlowCollector(
    private val fragment: MomentsFragment,
) : suspend () -> Unit {
    override suspend fun invoke() {
        fragment.playerViewModel.metadataFlow.flowWithLifecycle(
            fragment.lifecycle,
            Lifecycle.State.RESUMED,
        ).collect(VideoCacheCollector.instance)
    }
}
