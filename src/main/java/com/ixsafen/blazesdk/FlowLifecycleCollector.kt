/*
 * Collects the player state flow only while the fragment is resumed and hands each state to
 * ImagePrefetchCollector.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

private suspend fun MomentsFragment.FlowLifecycleCollector() {
    playerViewModel.playerStateFlow.flowWithLifecycle(this.lifecycle, Lifecycle.State.RESUMED)
        .collect(ImagePrefetchCollector(this))
}
