/*
 * Feeds each emission of the stories playlists flow to a StoryListCollector only while the
 * fragment is at least RESUMED. flowWithLifecycle stops collecting below that state and restarts
 * on return.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

internal class LifecycleStateCollector(
    private val owner: StoriesFragment,
) : suspend () -> Unit {

    override suspend operator fun invoke() = with(owner) {
        storiesViewModel.playlistsFlow
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .collect(StoryListCollector(owner))
    }
}
