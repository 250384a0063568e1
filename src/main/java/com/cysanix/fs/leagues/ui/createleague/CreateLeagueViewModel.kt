/*
 * Backs the create-league screen. validateInput toggles the submit button, and createLeague runs
 * the repository call on ioScheduler and delivers the result on uiScheduler into LiveData fields
 * the view observes. Success publishes the created League. Failures are split into a
 * duplicate-name signal or a generic error signal. Pending subscriptions are disposed when the
 * ViewModel is cleared.
 */
package com.cysanix.fs.leagues.ui.createleague

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.cysanix.fs.leagues.data.LeaguesRepository
import com.cysanix.fs.leagues.data.exception.LeagueNameAlreadyExistsException
import com.cysanix.fs.leagues.domain.League

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

class CreateLeagueViewModel(
    private val leaguesRepository: LeaguesRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : ViewModel() {

    val buttonEnabled = MutableLiveData<Boolean>()
    val leagueCreated = MutableLiveData<League>()
    /**
     * Unit fields act as event signals, because each assignment notifies active observers even
     * when the value repeats.
     */
    val showLeagueAlreadyExistsError = MutableLiveData<Unit>()
    val showGenericError = MutableLiveData<Unit>()

    private val disposables = CompositeDisposable()

    fun validateInput(leagueName: String) {
        // Only emptiness is checked, so a name made only of spaces still enables the button.
        buttonEnabled.value = leagueName.isNotEmpty()
    }

    fun createLeague(leagueName: String) {
        disposables.add(leaguesRepository
            .createLeague(leagueName)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                leagueCreated.value = it
            }, {
                if (it is LeagueNameAlreadyExistsException) {
                    showLeagueAlreadyExistsError.value = Unit
                } else {
                    showGenericError.value = Unit
                }
            }))
    }

    override fun onCleared() {
        // Disposing pending requests stops their callbacks from setting LiveData after the
        // ViewModel is cleared.
        disposables.clear()
        super.onCleared()
    }
}
