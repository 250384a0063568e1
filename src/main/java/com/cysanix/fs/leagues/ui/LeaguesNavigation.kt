/*
 * Declares the navigation requests that league screens make on their host container.
 */
package com.cysanix.fs.leagues.ui

import com.cysanix.fs.leagues.domain.League

interface LeaguesNavigation {
    fun showLeagueCreatedFragment(leagueName: String, leaguePin: String)
    fun showLeagueLeaderboardScreen(league: League)
    fun showLeagueSettingsScreen(league: League)
}
