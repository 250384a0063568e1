/*
 * Builds LeaderboardViewModel for ViewModelProvider, holding the two repositories and two
 * schedulers so that they can be passed to its constructor.
 */
package com.cysanix.fs.leaderboard.ui.leaderboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cysanix.fs.leaderboard.data.LeaderboardRepository
import com.cysanix.fs.predictor.data.PredictorRepository

import io.reactivex.Scheduler

class LeaderboardViewModelFactory(private val leaderboardRepository: LeaderboardRepository,
                                  private val predictorRepository: PredictorRepository,
                                  private val ioScheduler: Scheduler,
                                  private val uiScheduler: Scheduler) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored and the cast to T is unchecked, so this factory fits only requests
        // for LeaderboardViewModel.
        return LeaderboardViewModel(leaderboardRepository, predictorRepository, ioScheduler, uiScheduler) as T
    }

}
