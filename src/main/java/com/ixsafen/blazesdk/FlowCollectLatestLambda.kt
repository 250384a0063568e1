package com.ixsafen.blazesdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class FlowCollectLatestLambda(private val viewModel: MomentsActivityFragment) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val momentsStateFlow = viewModel.playerViewModel.momentsStateFlow

        // When a newer state arrives, collectLatest cancels the handler still running for the
        // older one.
        momentsStateFlow.collectLatest(MomentsStateHandlerLambda(viewModel))
    }
}
