/*
 * Injected singleton that holds repositories for fan score, auth, profile, sponsor and betting,
 * along with a location checker and the "io" and "ui" named schedulers. It hands them to each
 * PredictionsViewModel it builds, so every instance shares the same dependency objects.
 */
package com.cysanix.fanscore2.ui.widget

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cysanix.fanscore2.data.fanscore.FanScoreRepository
import com.cysanix.fanscore2.data.sponsor.SponsorRepository
import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.fs.betting.data.BettingRepository
import com.cysanix.fs.common.LocationChecker
import com.cysanix.fs.profile.data.ProfileRepository

import io.reactivex.Scheduler

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class PredictionsViewModelFactory @Inject constructor(
    private val fanScoreRepository: FanScoreRepository,
    private val authRepository: AuthRepository,
    private val profileRepository: ProfileRepository,
    private val sponsorRepository: SponsorRepository,
    private val bettingRepository: BettingRepository,
    private val locationChecker: LocationChecker,
    @Named("io") private val ioScheduler: Scheduler,
    @Named("ui") private val uiScheduler: Scheduler,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Named arguments bind each dependency to its parameter by name rather than position.
        // modelClass is ignored, so this view model is returned for any requested class, and the
        // unchecked cast leaves any type mismatch to surface where the caller uses it.
        return PredictionsViewModel(
            fanScoreRepository = fanScoreRepository,
            authRepository = authRepository,
            profileRepository = profileRepository,
            sponsorRepository = sponsorRepository,
            bettingRepository = bettingRepository,
            locationChecker = locationChecker,
            ioScheduler = ioScheduler,
            uiScheduler = uiScheduler,
        ) as T
    }
}
