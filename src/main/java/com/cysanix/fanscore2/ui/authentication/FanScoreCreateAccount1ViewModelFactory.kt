/*
 * Builds FanScoreCreateAccount1ViewModel for ViewModelProvider from dependencies injected once
 * into this singleton. The io and ui schedulers are told apart by their @Named qualifiers.
 */
package com.cysanix.fanscore2.ui.authentication

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.fs.navigator.Navigator

import io.reactivex.Scheduler

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class FanScoreCreateAccount1ViewModelFactory @Inject constructor(
    private val authRepository: AuthRepository,
    @Named("io") private val ioScheduler: Scheduler,
    @Named("ui") private val uiScheduler: Scheduler,
    private val navigator: Navigator
) : ViewModelProvider.Factory {

    /**
     * The requested modelClass is not consulted, and this always returns a
     * FanScoreCreateAccount1ViewModel. The unchecked cast to T therefore only holds when callers
     * ask for that class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return FanScoreCreateAccount1ViewModel(
            authRepository,
            ioScheduler,
            uiScheduler,
            navigator
        ) as T
    }
}
