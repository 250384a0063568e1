/*
 * Feeds the fragment's moments state flow to MomentsStateHandlerLambda through collectLatest,
 * which cancels handling of a state once a newer state arrives.
 */
package com.ixsafen.blazesdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class FlowCollectLatestLambda(private val fragment: MomentsActivityFragment) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val momentsStateFlow = fragment.playerViewModel.momentsStateFlow

        momentsStateFlow.collectLatest(MomentsStateHandlerLambda(fragment))
    }
}
