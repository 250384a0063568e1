/*
 * Builds the ordered list of settings tab ids from a sign-in stream and four visibility checks,
 * and exposes that list and the sign-in state as LiveData. The subscription starts in init, works
 * on the io scheduler and delivers on the ui scheduler. Each emission stores the sign-in flag,
 * then rebuilds the tabs. onCleared disposes the subscription.
 */
package com.cysanix.fs.settings.ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.fs.settings.data.prizes.domain.PrizesDataSource
import com.cysanix.fs.settings.data.rules.RulesRepository
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

class SettingsHomeViewModel(
    private val authRepository: AuthRepository,
    private val prizesRepository: PrizesDataSource,
    private val rulesRepository: RulesRepository,
    private val shouldShowProfile: Boolean,
    private val shouldShowSupport: Boolean,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : ViewModel() {

    val userIsSignedIn = MutableLiveData<Boolean>()
    /**
     * Holds tab ids in display order, and views index into it by pager position.
     */
    val showTabs = MutableLiveData<List<Int>>()

    private var userIsSignedInDisposable: Disposable? = null

    companion object {
        const val TAB_PROFILE = 0
        const val TAB_PRIZES = 1
        const val TAB_RULES = 2
        const val TAB_SUPPORT = 3
    }

    init {
        userIsSignedInDisposable = authRepository.userIsSignedIn()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                userIsSignedIn.value = it
                // The flag is set first, so pages built in response to the new tab list already
                // see the current sign-in state.
                refreshTabs()
            }, { })
    }

    private fun refreshTabs() {
        val tabs = mutableListOf<Int>()

        // Order tabs here:
        if (shouldShowProfile)  tabs.add(TAB_PROFILE)
        // Prizes and rules visibility is asked again on every sign-in emission and is not cached.
        if (prizesRepository.shouldShowPrizes()) tabs.add(TAB_PRIZES)
        if (rulesRepository.shouldShowRules()) tabs.add(TAB_RULES)
        if (shouldShowSupport) tabs.add(TAB_SUPPORT)

        showTabs.value = tabs
    }

    override fun onCleared() {
        super.onCleared()

        userIsSignedInDisposable?.dispose()
    }
}
