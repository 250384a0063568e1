/*
 * Supplies a ViewModelProvider with CreateProfileViewModel instances built from the stored
 * repository, two schedulers, tracker and full-profile flag.
 */
package com.cysanix.fs.auth.ui.createprofile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cysanix.fs.profile.data.ProfileRepository
import com.cysanix.fs.tracker.Tracker

import io.reactivex.Scheduler

class CreateProfileViewModelFactory(
        private val profileRepository: ProfileRepository,
        private val ioScheduler: Scheduler,
        private val uiScheduler: Scheduler,
        private val tracker: Tracker,
        private val isFullProfile: Boolean
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not consulted, so every call builds a fresh CreateProfileViewModel from
        // the stored arguments and casts it to T.
        return CreateProfileViewModel(profileRepository, ioScheduler, uiScheduler, tracker, isFullProfile) as T
    }
}
