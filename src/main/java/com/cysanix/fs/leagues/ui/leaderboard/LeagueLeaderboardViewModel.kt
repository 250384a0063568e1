/*
 * Holds the state for one league's leaderboard. setData records the league and publishes its name
 * as the title. When rankings exist, it also passes them to the shared leaderboard logic, decides
 * whether the settings button appears and requests the metadata. A later settings click emits the
 * stored league again.
 */
package com.cysanix.fs.leagues.ui.leaderboard

import androidx.lifecycle.MutableLiveData
import com.cysanix.fs.leaderboard.ui.multi.MultiLeaderboardViewModel
import com.cysanix.fs.leagues.domain.League
import com.cysanix.fs.predictor.data.PredictorRepository
import io.reactivex.Scheduler

class LeagueLeaderboardViewModel(
    predictorRepository: PredictorRepository,
    ioScheduler: Scheduler,
    uiScheduler: Scheduler
) : MultiLeaderboardViewModel(predictorRepository, ioScheduler, uiScheduler) {

    /**
     * Assigned only in setData. Calling onSettingsButtonClicked before setData throws, because
     * this lateinit is still unset.
     */
    private lateinit var league: League

    /*
    * -------------------------------------------------------------------------------------------*
    * Live Data
    * -------------------------------------------------------------------------------------------*
    */

    val showLeaderboardTitle = MutableLiveData<String?>()
    val showSettingsButton = MutableLiveData<Boolean>()
    val showSettingsScreen = MutableLiveData<League?>()

    /*
    * -------------------------------------------------------------------------------------------*
    * Setup
    * -------------------------------------------------------------------------------------------*
    */

    fun setData(league: League){
        this.league = league
        showLeaderboardTitle.value = league.name
        // With null rankings only the title is published: there is no settings button value and no
        // metadata request.
        league.rankings?.also {
            setRankings(it)
            // True when the ranked user owns the league, e.g. ownerId 42 and user id 42 give true.
            showSettingsButton.value = league.ownerId == it.user.id
            getLeaderboardMetaData()
        }
    }

    /*
    * -------------------------------------------------------------------------------------------*
    * Event Handling
    * -------------------------------------------------------------------------------------------*
    */

    fun onSettingsButtonClicked() {
        // Emitting the league itself lets the observer open its settings without another lookup.
        showSettingsScreen.value = this.league
    }

}
