/*
 * Builds RegisterAccountViewModel instances from the repositories, schedulers, tracker and
 * isFullProfile flag it is given, so the ViewModel provider can create and keep one across
 * configuration changes.
 */
package com.cysanix.fs.auth.ui.reigsteraccount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.fs.profile.data.ProfileRepository
import com.cysanix.fs.tracker.Tracker
import io.reactivex.Scheduler

class RegisterAccountViewModelFactory(
    private val authRepository: AuthRepository,
    private val profileRepository: ProfileRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val tracker: Tracker,
    private val isFullProfile: Boolean
) : ViewModelProvider.Factory {
    /**
     * modelClass is not checked and the cast is unchecked, so callers must request
     * RegisterAccountViewModel, or the failure shows up where the result is used.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return RegisterAccountViewModel(
            authRepository,
            profileRepository,
            ioScheduler,
            uiScheduler,
            tracker,
            isFullProfile
        ) as T
    }
}
