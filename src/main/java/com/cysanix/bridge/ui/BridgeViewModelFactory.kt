/*
 * Builds a BridgeViewModel from the stored repository and schedulers for any requested modelClass,
 * so the unchecked cast to T holds only when BridgeViewModel is asked for.
 */
package com.cysanix.bridge.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cysanix.bridge.core.domain.BridgeDataSource
import io.reactivex.Scheduler

class BridgeViewModelFactory(
    private val bridgeRepository: BridgeDataSource,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return BridgeViewModel(
            bridgeRepository,
            ioScheduler,
            uiScheduler
        ) as T
    }

}
