/*
 * Passes the fragment's repositories, flags and schedulers to ViewModelProvider, which calls
 * create only when no SettingsHomeViewModel exists yet for the owner.
 */
package com.cysanix.fs.settings.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.fs.settings.data.prizes.domain.PrizesDataSource
import com.cysanix.fs.settings.data.rules.RulesRepository
import io.reactivex.Scheduler

class SettingsHomeViewModelFactory(
    private val authRepository: AuthRepository,
    private val prizesRepository: PrizesDataSource,
    private val rulesRepository: RulesRepository,
    private val shouldShowProfile: Boolean,
    private val shouldShowSupport: Boolean,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {
    /**
     * modelClass is not checked: the result is always a SettingsHomeViewModel cast to T, so this
     * factory serves only requests for that class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SettingsHomeViewModel(
            authRepository,
            prizesRepository,
            rulesRepository,
            shouldShowProfile,
            shouldShowSupport,
            ioScheduler,
            uiScheduler
        ) as T
    }
}
