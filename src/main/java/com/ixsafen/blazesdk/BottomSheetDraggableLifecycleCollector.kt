/*
 * Runs ScrollToCurrentItemJob with the draggable flag each time the fragment reaches RESUMED, and
 * cancels it when the fragment drops below.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

private suspend fun StoriesFragment.BottomSheetDraggableLifecycleCollector(draggable: Boolean) {
    repeatOnLifecycle(Lifecycle.State.RESUMED) {
        ScrollToCurrentItemJob(draggable)
    }
}
