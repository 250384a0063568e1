/*
 * Creates the sign-in prompt view model from the auth repository, navigator and two schedulers it
 * holds, because that view model has no no-argument constructor.
 */
package com.cysanix.fs.settings.ui.signinprompt

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.fs.navigator.Navigator
import io.reactivex.Scheduler

class SettingsSignInPromptViewModelFactory(
    private val authRepository: AuthRepository,
    private val navigator: Navigator,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler) :
    ViewModelProvider.Factory {
    /**
     * modelClass is ignored and this view model is always returned. The unchecked cast means that
     * asking for any other class fails when the caller uses the result.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SettingsSignInPromptViewModel(
            authRepository,
            navigator,
            ioScheduler,
            uiScheduler
        )
                as T
    }
}
