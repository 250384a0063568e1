/*
 * Builds MultiLeaderboardViewModel from the repository and the io and ui schedulers it was given.
 */
package com.cysanix.fs.leaderboard.ui.multi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cysanix.fs.predictor.data.PredictorRepository
import io.reactivex.Scheduler

class MulitLeaderboardViewModelFactory(
    private val predictorRepository: PredictorRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The requested class is not checked; every request returns a MultiLeaderboardViewModel,
        // hence the unchecked cast.
        return MultiLeaderboardViewModel(predictorRepository, ioScheduler, uiScheduler) as T
    }
}
