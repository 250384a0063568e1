/*
 * Builds a BridgePollFragmentViewModel from the given repository and the io and ui schedulers, in
 * that order, whatever modelClass is requested, so a ViewModelProvider can create it.
 */
package com.cysanix.bridge.ui.components.polls

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cysanix.bridge.core.domain.BridgeDataSource

import io.reactivex.Scheduler

internal class BridgePollFragmentViewModelFactory(
    private val bridgeRepository: BridgeDataSource,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return BridgePollFragmentViewModel(bridgeRepository, ioScheduler, uiScheduler) as T
    }
}
