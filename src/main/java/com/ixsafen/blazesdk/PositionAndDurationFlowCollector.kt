/*
 * Collects the fragment's position and duration flow with collectLatest, so a new emission cancels
 * the handler still running for the previous one; each value goes to a new
 * PositionAndDurationCollector for the fragment.
 */
package com.ixsafen.blazesdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class PositionAndDurationFlowCollector(
    private val fragment: MomentsFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.playerViewModel.positionAndDurationFlow.collectLatest(
            PositionAndDurationCollector(fragment),
        )
    }
}
