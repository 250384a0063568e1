/*
 * Builds CreateLeagueViewModel with its repository and schedulers when ViewModelProvider asks for
 * one.
 */
package com.cysanix.fs.leagues.ui.createleague

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cysanix.fs.leagues.data.LeaguesRepository

import io.reactivex.Scheduler

class CreateLeagueViewModelFactory(
    private val leaguesRepository: LeaguesRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {
    /**
     * modelClass is not inspected. The factory always returns a CreateLeagueViewModel, cast
     * unchecked to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CreateLeagueViewModel(
            leaguesRepository,
            ioScheduler,
            uiScheduler
        ) as T
    }

}
