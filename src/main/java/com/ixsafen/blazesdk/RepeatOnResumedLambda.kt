/*
 * Suspends while it runs a StoryViewModelStateObserver for the viewer each time the viewer is
 * resumed, and cancels it whenever the viewer leaves RESUMED.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class RepeatOnResumedLambda(
    private val viewer: StoriesViewer
) {
    suspend operator fun invoke() {
        viewer.repeatOnLifecycle(
            Lifecycle.State.RESUMED,
            StoryViewModelStateObserver(viewer)
        )
    }
}
