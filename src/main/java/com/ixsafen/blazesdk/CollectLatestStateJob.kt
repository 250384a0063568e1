/*
 * Feeds each playable state to the fragment; collectLatest cancels an unfinished handler when a
 * newer state arrives.
 */
package com.ixsafen.blazesdk

import kotlinx.coroutines.flow.collectLatest

internal suspend fun MomentsFragment.collectPlayableStates() {
    playerViewModel.playableStateFlow.collectLatest { state ->
        onPlayableStateChanged(state)
    }
}
