package com.ixsafen.blazesdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class LifecycleStateCollector2(
    private val viewModel: MomentsFragment
) {
    suspend fun collect() {
        // The block restarts on each entry to CREATED and is cancelled on destroy.
        viewModel.repeatOnLifecycle(Lifecycle.State.CREATED) {
            UiEventsCollector(viewModel).collect(this)
        }
    }
}
