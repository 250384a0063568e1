/*
 * Supplies ViewModelProvider with a LeaguesViewModel built from the repositories and schedulers it
 * was given.
 */
package com.cysanix.fs.leagues.ui.leagues

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cysanix.fs.leagues.data.CountdownRepository
import com.cysanix.fs.leagues.data.LeaguesRepository

import io.reactivex.Scheduler

class LeaguesViewModelFactory(
    private val leaguesRepository: LeaguesRepository,
    private val countdownRepository: CountdownRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {
    /**
     * create returns a new LeaguesViewModel for every request, whatever modelClass asks for, and
     * casts it to T unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return LeaguesViewModel(
            leaguesRepository, countdownRepository, ioScheduler, uiScheduler
        ) as T
    }
}
