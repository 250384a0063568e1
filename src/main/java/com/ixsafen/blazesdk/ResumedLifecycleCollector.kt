/*
 * Runs collectPlayableStates each time the fragment reaches RESUMED and cancels it when the
 * fragment drops below.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

private suspend fun MomentsFragment.ResumedLifecycleCollector() {
    repeatOnLifecycle(Lifecycle.State.RESUMED) {
        collectPlayableStates()
    }
}
