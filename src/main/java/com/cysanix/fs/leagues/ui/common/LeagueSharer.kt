/*
 * Shares a league's name and PIN as plain text through the system share chooser.
 */
package com.cysanix.fs.leagues.ui.common

import android.content.Context
import android.content.Intent

import com.cysanix.fs.leagues.ui.R

class LeagueSharer(private val context: Context) {

    fun shareLeague(leagueName: String, leaguePin: String) {
        // Name and PIN fill the format arguments of the string resource in that order.
        val shareText =
            context.getString(R.string.fanscore_leagues_ui__share_league_text, leagueName, leaguePin)

        val sendIntent = Intent()
            .setAction(Intent.ACTION_SEND)
            .putExtra(Intent.EXTRA_TEXT, shareText)
            .putExtra(Intent.EXTRA_SUBJECT, "League invitation")
            .setType("text/plain")

        val shareIntent = Intent.createChooser(sendIntent, "Share league")
        // NEW_TASK allows the chooser to start even when the given Context is not an Activity,
        // such as an application context.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(shareIntent)
    }
}
