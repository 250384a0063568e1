/*
 * Creates ForgotPasswordViewModel from the four dependencies held here, for use with
 * ViewModelProvider.
 */
package com.cysanix.fs.auth.ui.forgotpassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.fs.tracker.Tracker
import io.reactivex.Scheduler

class ForgotPasswordViewModelFactory(
    private val authRepository: AuthRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val tracker: Tracker
) : ViewModelProvider.Factory {

    /**
     * Ignores modelClass and always builds ForgotPasswordViewModel. If any other class is
     * requested, the unchecked cast fails where the caller uses the result.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return ForgotPasswordViewModel(
            authRepository = authRepository,
            ioScheduler = ioScheduler,
            uiScheduler = uiScheduler,
            tracker = tracker
        ) as T
    }
}
