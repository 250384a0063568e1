/*
 * Keeps the name and PIN of a newly created league, publishes both through LiveData for the
 * screen, and shares them while reporting a share event to the tracker. setData must be called
 * before shareLeague, because both fields are lateinit and throw if read while unset.
 */
package com.cysanix.fs.leagues.ui.leaguecreated

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.cysanix.fs.leagues.ui.common.LeagueSharer
import com.cysanix.tracker.core.TrackingBroadcaster
import com.cysanix.tracker.core.models.BroadcastShare

class LeagueCreatedViewModel(private val leagueSharer: LeagueSharer, private val tracker: TrackingBroadcaster) : ViewModel() {

    companion object {
        const val TRACK_SHARE_LEAGUE_NAME = "share_league"
        const val TRACK_SHARE_LEAGUE_DESC = "Share League"
    }

    private lateinit var leagueName: String

    val populateLeagueName = MutableLiveData<String>()

    private lateinit var leaguePin: String

    val populateLeaguePin = MutableLiveData<String>()

    fun setData(name: String, pin: String) {
        this.leagueName = name
        this.leaguePin = pin

        populateLeagueName.value = name
        populateLeaguePin.value = pin
    }

    /**
     * Shares first, then reports; the tracked event uses only the two constants.
     */
    fun shareLeague() {
        leagueSharer.shareLeague(leagueName, leaguePin)
        tracker.sendBroadcast(BroadcastShare(TRACK_SHARE_LEAGUE_NAME, "", TRACK_SHARE_LEAGUE_DESC, ""))
    }

}
