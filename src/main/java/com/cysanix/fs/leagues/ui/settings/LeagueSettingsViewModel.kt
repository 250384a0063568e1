/*
 * Backs a league settings screen. setData stores the current league and pushes it to populateForm,
 * and validateInput enables the save button. updateLeague renames the league through the
 * repository, and shareLeague hands its name and pin to LeagueSharer while sending a tracking
 * broadcast. setData must run before the other calls, since they read the lateinit league and
 * would otherwise throw.
 */
package com.cysanix.fs.leagues.ui.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.cysanix.fs.leagues.data.LeaguesRepository
import com.cysanix.fs.leagues.data.exception.LeagueNameAlreadyExistsException
import com.cysanix.fs.leagues.domain.League
import com.cysanix.fs.leagues.ui.common.LeagueSharer
import com.cysanix.tracker.core.TrackingBroadcaster
import com.cysanix.tracker.core.models.BroadcastShare

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

class LeagueSettingsViewModel(
    private val leaguesRepository: LeaguesRepository,
    private val leagueSharer: LeagueSharer,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val tracker: TrackingBroadcaster
) : ViewModel() {
    private lateinit var league: League

    val buttonEnabled = MutableLiveData<Boolean>()
    val leagueUpdated = MutableLiveData<League>()
    val populateForm = MutableLiveData<League>()
    val showLeagueAlreadyExistsError = MutableLiveData<Unit>()
    val showGenericError = MutableLiveData<Unit>()

    private val disposables = CompositeDisposable()

    fun validateInput(leagueName: String) {
        // The button is enabled only for a non-empty name that differs from the stored one, so an
        // unchanged or empty name keeps it off.
        buttonEnabled.value = leagueName.isNotEmpty() && leagueName != league.name
    }

    fun updateLeague(leagueName: String) {
        disposables.add(leaguesRepository.updateLeague(
            leagueName,
            league.id
        ).subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                {
                    // Storing the returned league before emitting it makes later validateInput
                    // calls compare against the new name.
                    setData(it)
                    leagueUpdated.value = it
                },
                {
                    // A duplicate name gets its own error; any other failure falls back to the
                    // generic one.
                    if (it is LeagueNameAlreadyExistsException) {
                        showLeagueAlreadyExistsError.value = Unit
                    } else {
                        showGenericError.value = Unit
                    }
                }
            ))
    }

    fun shareLeague() {
        leagueSharer.shareLeague(league.name, league.pin)
        tracker.sendBroadcast(
            BroadcastShare(
                TRACK_SHARE_LEAGUE_NAME,
                "",
                TRACK_SHARE_LEAGUE_DESC,
                ""
            )
        )
    }

    fun setData(league: League) {
        this.league = league

        populateForm.value = league
    }

    /**
     * clear() drops pending update subscriptions when the view model is discarded.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    companion object {
        const val TRACK_SHARE_LEAGUE_NAME = "share_league"
        const val TRACK_SHARE_LEAGUE_DESC = "Share League"
    }
}
