/*
 * Builds ICAuthLoginViewModel with the factory's two schedulers, returning that model whatever
 * class is requested.
 */
package com.cysanix.auth.ui.dialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Scheduler

class ICAuthLoginViewModelFactory constructor(
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ICAuthLoginViewModel(ioScheduler, uiScheduler) as T
    }
}
