/*
 * Builds EditProfileViewModel from the dependencies the factory holds, for ViewModelProvider to
 * call when the screen first asks for its ViewModel.
 */
package com.cysanix.fs.auth.ui.editprofile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.fs.navigator.Navigator
import com.cysanix.fs.profile.data.ProfileRepository
import io.reactivex.Scheduler

class EditProfileViewModelFactory(
    private val authRepository: AuthRepository,
    private val profileRepository: ProfileRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val navigator: Navigator,
    private val isFullProfile: Boolean
) : ViewModelProvider.Factory {

    /**
     * Returns an EditProfileViewModel whatever modelClass is asked for, and the cast to T is
     * unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        EditProfileViewModel(
            authRepository,
            profileRepository,
            ioScheduler,
            uiScheduler,
            navigator,
            isFullProfile
        ) as T
}
