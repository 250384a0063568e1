/*
 * Pairs a team with its two numeric ids, its string id and a SelectTeamState.
 */
package org.fensatro.app.ui.items

data class SelectTeamItem (
        val id: Int,
        val fanScoreID: Int,
        val optaId: String,
        val team: TeamItem,
        val state: SelectTeamState
)
