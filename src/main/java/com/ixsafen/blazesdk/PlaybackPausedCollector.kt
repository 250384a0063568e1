package com.ixsafen.blazesdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

/**
 * While the [StoriesFragment] is RESUMED, blocks user interaction on the player whenever its
 * playback is paused.
 */
internal class PlaybackPausedCollector(private val fragment: StoriesFragment) : suspend () -> Unit {
    override suspend operator fun invoke() {
        // The block is cancelled on leaving RESUMED and restarted on each return.
        fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            fragment.storiesViewModel.isPlaybackPausedFlow.collectLatest(BlockUserInteractionLambda(fragment))
        }
    }
}
