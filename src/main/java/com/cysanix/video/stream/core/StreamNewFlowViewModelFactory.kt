/*
 * Supplies the stream flow view model to ViewModelProvider, passing along the io and ui schedulers
 * this factory was built with.
 */
package com.cysanix.video.stream.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler

internal class StreamNewFlowViewModelFactory(
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return StreamNewFlowViewModel(ioScheduler, uiScheduler) as T
    }
}
