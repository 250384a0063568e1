package com.ixsafen.blazesdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class PhaseStateFlowCollector(
    private val viewModel: MomentsFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels an unfinished collector call when a newer position and duration
        // value arrives.
        viewModel.playerViewModel.positionAndDurationFlow.collectLatest(
            PositionAndDurationCollector(viewModel),
        )
    }
}
