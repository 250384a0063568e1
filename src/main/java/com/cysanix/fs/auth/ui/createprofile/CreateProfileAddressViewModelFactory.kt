/*
 * Creates CreateProfileAddressViewModel from the repository and schedulers it was given. It
 * ignores modelClass, so it is only correct when asked for that view model type.
 */
package com.cysanix.fs.auth.ui.createprofile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cysanix.fs.profile.data.ProfileRepository
import io.reactivex.Scheduler

class CreateProfileAddressViewModelFactory(
    private val profileRepository: ProfileRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return CreateProfileAddressViewModel(
            profileRepository,
            ioScheduler,
            uiScheduler
        ) as T
    }
}
