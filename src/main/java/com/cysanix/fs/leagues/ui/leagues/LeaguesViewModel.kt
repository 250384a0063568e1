/*
 * Exposes the leagues list and a countdown to the next match to a UI through LiveData fields. Each
 * public call subscribes to a repository stream on ioScheduler and delivers results on
 * uiScheduler, writing them to the matching LiveData. onCleared disposes every subscription this
 * class holds.
 */
package com.cysanix.fs.leagues.ui.leagues

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.cysanix.fs.leagues.data.CountdownRepository
import com.cysanix.fs.leagues.data.LeaguesRepository
import com.cysanix.fs.leagues.domain.League

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class LeaguesViewModel(
    private val leaguesRepository: LeaguesRepository,
    private val countdownRepository: CountdownRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : ViewModel() {
    private var countdownDisposable: Disposable? = null
    private val leaguesDisposables = CompositeDisposable()

    val showLoading = MutableLiveData<Boolean>()
    val showLeagues = MutableLiveData<List<League>>()
    val showGenericError = MutableLiveData<Unit>()
    val updateCountdown = MutableLiveData<Long>()

    fun startCountdown() {
        // Disposing the previous countdown first means repeated calls keep a single active
        // subscription instead of stacking updates.
        countdownDisposable?.dispose()
        countdownDisposable = countdownRepository.getCountdownToNextMatch()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                {
                    updateCountdown.value = it
                },
                {
                    // On error the countdown shows 0 rather than keeping a stale value.
                    updateCountdown.value = 0
                }
            )
    }

    fun getLeagues() {
        showLoading.value = true

        leaguesDisposables.add(leaguesRepository.getLeagues()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                {
                    showLoading.value = false
                    // Leagues without an owner are dropped and the rest are ordered by ascending
                    // id. For example, ids 3, 1 and 2, where 2 has a null owner, yield [1, 3].
                    showLeagues.value = it.filter { league -> league.ownerId != null }.sortedBy { league -> league.id }
                },
                {
                    showLoading.value = false
                    showGenericError.value = Unit
                }
            ))
    }

    override fun onCleared() {
        super.onCleared()
        countdownDisposable?.dispose()
        leaguesDisposables.dispose()
    }
}
