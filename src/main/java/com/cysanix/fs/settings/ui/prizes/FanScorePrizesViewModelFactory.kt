/*
 * Creates the prizes view model from the given repository and the UI and IO schedulers, whatever
 * modelClass is asked for. The result is an unchecked cast to T, so this factory must only be used
 * to obtain the prizes view model.
 */
package com.cysanix.fs.settings.ui.prizes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cysanix.fs.settings.data.prizes.domain.PrizesDataSource
import io.reactivex.Scheduler

class FanScorePrizesViewModelFactory(
    private val prizesRepository: PrizesDataSource,
    private val uiScheduler: Scheduler,
    private val ioScheduler: Scheduler
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return FanScorePrizesViewModel(prizesRepository, uiScheduler, ioScheduler) as T
    }
}
