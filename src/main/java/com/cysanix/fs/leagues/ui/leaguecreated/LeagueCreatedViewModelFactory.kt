/*
 * Builds a LeagueCreatedViewModel from the given sharer and tracker; create ignores modelClass and
 * casts the result, so it fits only requests for that view model.
 */
package com.cysanix.fs.leagues.ui.leaguecreated

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cysanix.fs.leagues.ui.common.LeagueSharer
import com.cysanix.tracker.core.TrackingBroadcaster

class LeagueCreatedViewModelFactory(private val leagueSharer: LeagueSharer, private val tracker: TrackingBroadcaster) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return LeagueCreatedViewModel(leagueSharer, tracker) as T
    }

}
