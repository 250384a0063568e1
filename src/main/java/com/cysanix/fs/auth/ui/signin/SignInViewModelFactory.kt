/*
 * Builds the sign-in view model for a ViewModelProvider, giving each instance the repository,
 * schedulers and tracker held by this factory.
 */
package com.cysanix.fs.auth.ui.signin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.fs.tracker.Tracker

import io.reactivex.Scheduler

class SignInViewModelFactory(
    private val authRepository: AuthRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val tracker: Tracker
) : ViewModelProvider.Factory {

    /**
     * The modelClass argument is ignored: a SignInViewModel is always built and cast to T, which
     * is why the unchecked-cast warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SignInViewModel(
            authRepository = authRepository,
            ioScheduler = ioScheduler,
            uiScheduler = uiScheduler,
            tracker = tracker
        ) as T
    }
}
