/*
 * Supplies ViewModelProvider with a LeagueSettingsViewModel wired to the repository, sharer,
 * schedulers and tracker this factory was built with.
 */
package com.cysanix.fs.leagues.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cysanix.fs.leagues.data.LeaguesRepository
import com.cysanix.fs.leagues.ui.common.LeagueSharer
import com.cysanix.tracker.core.TrackingBroadcaster

import io.reactivex.Scheduler

class LeagueSettingsViewModelFactory(
    private val leaguesRepository: LeaguesRepository,
    private val leagueSharer: LeagueSharer,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val tracker: TrackingBroadcaster
) : ViewModelProvider.Factory {

    /**
     * create returns a fresh LeagueSettingsViewModel for each request, whatever modelClass names,
     * and casts it to T unchecked. Every instance it creates shares the same injected
     * dependencies.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return LeagueSettingsViewModel(
            leaguesRepository,
            leagueSharer,
            ioScheduler,
            uiScheduler,
            tracker
        ) as T
    }
}
