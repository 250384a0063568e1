/*
 * Starts a new UiEventsCollector each time the fragment reaches CREATED, and cancels it when the
 * fragment falls below that state.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class UiEventsLifecycleCollector(
    private val fragment: MomentsFragment
) {
    suspend fun collect() {
        fragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
            UiEventsCollector(fragment).collect(this)
        }
    }
}
