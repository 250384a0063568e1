/*
 * Builds ContactPreferencesViewModel for ViewModelProvider from a profile repository, a tracker
 * and two schedulers. These are injected once into this singleton, with the schedulers selected by
 * their @Named qualifiers.
 */
package com.cysanix.fanscore2.ui.authentication.contactpreferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cysanix.fs.profile.data.ProfileRepository
import com.cysanix.tracker.core.TrackingBroadcaster

import io.reactivex.Scheduler

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class ContactPreferencesViewModelFactory @Inject constructor(
    private val profileRepository: ProfileRepository,
    @Named("io") private val ioScheduler: Scheduler,
    @Named("ui") private val uiScheduler: Scheduler,
    private val tracker: TrackingBroadcaster
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored and a ContactPreferencesViewModel is always returned. The unchecked
     * cast to T only holds when that class is requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ContactPreferencesViewModel(
            profileRepository,
            ioScheduler,
            uiScheduler,
            tracker
        ) as T
    }
}
