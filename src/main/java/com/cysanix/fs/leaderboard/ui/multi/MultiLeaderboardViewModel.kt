/*
 * Loads leaderboard metadata off the UI thread and publishes the tab layout through LiveData.
 * getLeaderboardMetaData subscribes on the IO scheduler, switches to the UI scheduler, and either
 * signals showGenericError or builds a LeaderboardTabsViewState from the active season and
 * competition. Each subscription goes into a CompositeDisposable that onCleared disposes. rankings
 * is a plain holder with no part in loading.
 */
package com.cysanix.fs.leaderboard.ui.multi

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cysanix.fs.leaderboard.domain.LeaderboardRankings
import com.cysanix.fs.predictor.data.PredictorRepository
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

open class MultiLeaderboardViewModel(
    private val predictorRepository: PredictorRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
): ViewModel() {

    val tabs: MutableLiveData<LeaderboardTabsViewState> = MutableLiveData()
    val showGenericError: MutableLiveData<Unit> = MutableLiveData()
    var rankings: LeaderboardRankings? = null

    /**
     * The JVM names stop these functions from clashing with the getter and setter Kotlin generates
     * for the rankings property.
     */
    @JvmName("rankingsOf")
    fun getRankings() = rankings

    @JvmName("rankingsTo")
    fun setRankings(rankings: LeaderboardRankings?) {
        this.rankings = rankings
    }

    private val disposables = CompositeDisposable()

    fun getLeaderboardMetaData() {
        predictorRepository.getMetadata()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribeBy(onError = {
                showGenericError.value = Unit
            }, onSuccess = {
                val activeSeason = it.seasons.lastOrNull { it.active }
                val activeComp = activeSeason?.competitions?.firstOrNull { it.active }
                val rounds = activeComp?.rounds ?: emptyList()
                val months = activeComp?.months ?: emptyList()
                // Only the seasons that contain the active competition
                val seasons = it.seasons.filter { season -> season.competitions.any { comp -> comp.id == activeComp?.id } }

                tabs.value = LeaderboardTabsViewState(rounds, months, seasons)
            })
            .addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
