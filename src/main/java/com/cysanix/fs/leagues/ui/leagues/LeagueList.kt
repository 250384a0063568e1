/*
 * Lets a screen ask for its league list to be fetched again.
 */
package com.cysanix.fs.leagues.ui.leagues

interface LeagueList {

    fun refreshLeagues()

}
