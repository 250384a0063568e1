package com.ixsafen.blazesdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Repeats lifecycle-aware collections when resumed.
 *
 * @property owner Owner fragment.
 */
class RepeatOnResumedCollector(private val owner: StoriesFragment) {

    suspend fun collect() {
        // The block restarts on each resume and is cancelled when the fragment leaves RESUMED.
        owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            PlayerResumeCollector(owner).invoke()
        }
    }
}
