/*
 * A closed set of team screen tabs, each holding a title string resource and the id its content
 * needs.
 */
package org.fensatro.app.features.main.team

import org.fensatro.app.R

sealed class FavouriteTeamTab(val title: Int) {
    data class Fixtures(val teamId: String) : FavouriteTeamTab(R.string.team_tab_fixtures)
    data class Related(val optaId: String) : FavouriteTeamTab(R.string.team_tab_related)
}
