/*
 * Builds JoinLeagueViewModel with its repository and schedulers when ViewModelProvider asks for
 * one.
 */
package com.cysanix.fs.leagues.ui.joinleague

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cysanix.fs.leagues.data.LeaguesRepository

import io.reactivex.Scheduler

class JoinLeagueViewModelFactory(
    private val leaguesRepository: LeaguesRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {
    /**
     * modelClass is not inspected. The factory always returns a JoinLeagueViewModel, cast
     * unchecked to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return JoinLeagueViewModel(
            leaguesRepository,
            ioScheduler,
            uiScheduler
        ) as T
    }

}
