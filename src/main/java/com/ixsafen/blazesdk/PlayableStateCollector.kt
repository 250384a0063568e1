/*
 * Collects a stories fragment's latest playable state while it is resumed; repeatOnLifecycle
 * cancels the collection below RESUMED and restarts it on each return.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal object PlayableStateCollector {
    /** This collector for [fragment], as the fragment launches it. */
    operator fun invoke(fragment: StoriesFragment): suspend () -> Unit = { collect(fragment) }

    suspend fun collect(fragment: StoriesFragment) {
        fragment.repeatOnLifecycle(
            state = Lifecycle.State.RESUMED,
        ) { LatestStateCollectionLambda(fragment = fragment).collect() }
    }
}
