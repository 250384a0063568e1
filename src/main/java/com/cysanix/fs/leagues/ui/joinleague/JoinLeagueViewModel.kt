/*
 * Backs the join-league screen. validateInput enables the button for a non-empty PIN. joinLeague
 * asks the repository on ioScheduler and reports on uiScheduler through LiveData signals. An
 * unknown PIN is reported apart from any other failure. Pending work is disposed in onCleared.
 */
package com.cysanix.fs.leagues.ui.joinleague

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.cysanix.fs.leagues.data.LeaguesRepository
import com.cysanix.fs.leagues.data.exception.LeagueNotFoundException

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

class JoinLeagueViewModel(
    private val leaguesRepository: LeaguesRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : ViewModel() {

    val buttonEnabled = MutableLiveData<Boolean>()
    val leagueJoined = MutableLiveData<Unit>()
    val showGenericError = MutableLiveData<Unit>()
    val showLeagueDoesntExistError = MutableLiveData<Unit>()

    private val disposables = CompositeDisposable()

    fun validateInput(leaguePin: String) {
        buttonEnabled.value = leaguePin.isNotEmpty()
    }

    /**
     * The PIN goes to the repository as typed. Nothing here trims or checks it beyond the button
     * state.
     */
    fun joinLeague(pin: String) {
        disposables.add(leaguesRepository
            .joinLeague(pin)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                leagueJoined.value = Unit
            }, {
                // LeagueNotFoundException sets the missing-league signal, and any other error sets
                // the generic one, so exactly one signal fires per failure.
                if (it is LeagueNotFoundException) {
                    showLeagueDoesntExistError.value = Unit
                } else {
                    showGenericError.value = Unit
                }
            }))
    }

    override fun onCleared() {
        // Clearing before super drops in-flight joins so they cannot post results after the
        // ViewModel is cleared.
        disposables.clear()
        super.onCleared()
    }
}
