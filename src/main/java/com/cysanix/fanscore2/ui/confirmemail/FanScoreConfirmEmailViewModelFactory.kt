/*
 * Builds FanScoreConfirmEmailViewModel with the injected repository and the schedulers named io
 * and ui. As a singleton, it hands the same dependencies to each instance it creates.
 */
package com.cysanix.fanscore2.ui.confirmemail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cysanix.fs.auth.data.AuthRepository
import io.reactivex.Scheduler
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class FanScoreConfirmEmailViewModelFactory @Inject constructor(
        private val authRepository: AuthRepository,
        @Named("io") private val ioScheduler: Scheduler,
        @Named("ui") private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored, so any requested class gets this view model cast to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return FanScoreConfirmEmailViewModel(authRepository, ioScheduler, uiScheduler) as T
    }
}
