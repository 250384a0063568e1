/*
 * Singleton factory built by injection that keeps the two repositories, the navigator and the "io"
 * and "ui" named schedulers. It passes them into every FanScoreManualMotmViewModel it creates, so
 * all such instances share these same dependencies.
 */
package com.cysanix.fanscore2.ui.motm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cysanix.fanscore2.data.polls.PollsRepository
import com.cysanix.fanscore2.data.sponsor.SponsorRepository
import com.cysanix.fs.navigator.Navigator

import io.reactivex.Scheduler

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class FanScoreManualMotmViewModelFactory @Inject constructor(
    private val sponsorRepository: SponsorRepository,
    private val pollsRepository: PollsRepository,
    @Named("io") private val ioScheduler: Scheduler,
    @Named("ui") private val uiScheduler: Scheduler,
    private val navigator: Navigator
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never read, so any requested class gets this view model; the unchecked
        // cast lets a mismatch surface only where the caller uses the result.
        return FanScoreManualMotmViewModel(
            sponsorRepository,
            pollsRepository,
            ioScheduler,
            uiScheduler,
            navigator
        ) as T
    }
}
