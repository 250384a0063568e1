package com.ixsafen.blazesdk

import kotlinx.coroutines.flow.collectLatest

/**
 * Collects `playerViewModel.isStartedFlow` with [PlayerStateCollectorLambda]
 * (`collectLatest` cancels the previous handler when a new value arrives).
 */
class ChatStateCollectLatestLambda(private val presenter: MomentsFragment) {

    /**
     * Suspends for as long as the flow keeps emitting, and cancelling the caller's coroutine ends
     * collection.
     */
    suspend operator fun invoke() {
        presenter.playerViewModel.isStartedFlow.collectLatest(PlayerStateCollectorLambda(presenter))
    }
}
