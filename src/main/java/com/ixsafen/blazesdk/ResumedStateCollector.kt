package com.ixsafen.blazesdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

/**
 * Collects playlist state flow with lifecycle.
 *
 * @property owner The fragment that owns this collector.
 */
internal class ResumedStateCollector(private val owner: MomentsFragment) {

    /**
     * Suspends while the owner lives. Collection stops when the owner drops below RESUMED and
     * restarts on the next resume.
     */
    suspend fun collect() {
        owner.playerViewModel.playlistStateFlow
            .flowWithLifecycle(owner.lifecycle, Lifecycle.State.RESUMED)
            .collect(PlaylistStateCollector(owner))
    }
}
