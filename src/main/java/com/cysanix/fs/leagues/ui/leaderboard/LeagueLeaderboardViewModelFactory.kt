/*
 * Creates LeagueLeaderboardViewModel instances for ViewModelProviders, passing in the repository
 * and both schedulers given to the factory.
 */
package com.cysanix.fs.leagues.ui.leaderboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cysanix.fs.predictor.data.PredictorRepository
import io.reactivex.Scheduler

class LeagueLeaderboardViewModelFactory(
    private val predictorRepository: PredictorRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return LeagueLeaderboardViewModel(
            predictorRepository,
            ioScheduler,
            uiScheduler
        ) as T
    }

}
