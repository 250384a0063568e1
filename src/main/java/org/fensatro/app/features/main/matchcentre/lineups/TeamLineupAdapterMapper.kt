/*
 * Builds the flat item list that the lineup adapter shows for one team, taken from the lineup view
 * state. It picks the home or away team by id and maps each of its players to an item with a
 * position name and a team colour. It then splits the players at shirt position 15 into starters
 * and replacements. The list comes out in this order: pitch (starters only), lineup header,
 * starters, subs header, subs.
 */
package org.fensatro.app.features.main.matchcentre.lineups

import com.cysanix.opta.rugbyunion.core.domain.Team
import org.fensatro.app.R
import org.fensatro.app.ui.items.TeamItem

object TeamLineupAdapterMapper {
    fun mapViewState(
        viewState: LineupViewModel.ViewState,
        teamId: Long
    ): List<TeamLineupAdapter.LineUpItem> {

        // If teamId matches neither team, an empty list is returned and no headers are shown.
        val team: Team = viewState.homeTeam.takeIf { it.id == teamId }
            ?: viewState.awayTeam.takeIf { it.id == teamId }
            ?: return emptyList()

        // Arguments are evaluated in order, so a player with a null positionId is dropped by the
        // return from mapNotNull before requireNotNull is reached. The colour falls back to
        // colorPrimary when teamId matches no app team.
        val players = team.players.mapNotNull {
            TeamLineupAdapter.LineUpItem.Player(
                id = it.id.toString(),
                name = it.name,
                imageUrl = it.imageUrl,
                positionIndex = it.positionId ?: return@mapNotNull null,
                playerPosition = getPositionName(requireNotNull(it.positionId)),
                color = org.fensatro.app.utils.Team.fromId(teamId.toString())?.teamColorRes
                    ?: R.color.colorPrimary
            )
        }

        // For example, position 15 goes to the starters and 16 goes to the subs. Zero or negative
        // positions would count as starters.
        val startingPlayers = players.filter { it.positionIndex <= 15 }
        val subs = players.filter { it.positionIndex > 15 }

        // The pitch gets the starters only (its fifteen shirts). The subs header is added even
        // when there are no substitutes.
        return mutableListOf(
            TeamLineupAdapter.LineUpItem.Pitch(
                team.toLineUpTeamItem(),
                startingPlayers
            ),
            TeamLineupAdapter.LineUpItem.Header(R.string.match_centre_lineups_title)
        ).apply {
            addAll(startingPlayers)
            add(TeamLineupAdapter.LineUpItem.Header(R.string.match_centre_lineups_subs))
            addAll(subs)
        }
    }

    /**
     * The primary logo falls back from imageUrls.default to imageUrl. The on-dark logo falls back
     * to default and is null when imageUrls is null.
     */
    private fun Team.toLineUpTeamItem(): TeamItem {
        return TeamItem(
            id = this.id.toString(),
            name = this.name,
            logoPrimary = this.imageUrls?.default ?: this.imageUrl,
            logoOnDark = this.imageUrls?.onDark ?: this.imageUrls?.default
        )
    }

    /**
     * Any position outside 1 to 15, such as 16 to 23, is named "Replacement".
     */
    private fun getPositionName(position: Int): String {
        return when (position) {
            1 -> "Loosehead prop"
            2 -> "Hooker"
            3 -> "Tighthead prop"
            4 -> "Number 4 lock"
            5 -> "Number 5 lock"
            6 -> "Blindside-flanker"
            7 -> "Openside-flanker"
            8 -> "Number 8"
            9 -> "Scrum half"
            10 -> "Fly half"
            11 -> "Left wing"
            12 -> "Inside centre"
            13 -> "Outside centre"
            14 -> "Right wing"
            15 -> "Full back"
            else -> "Replacement"
        }
    }
}

// The forms the lineup items are built in, under their first names.
private fun TeamLineupAdapter.LineUpItem.Companion.Player(
    id: String, name: String, imageUrl: String?, positionIndex: Int, playerPosition: String, color: Int
) = TeamLineupAdapter.LineUpItem.Player(id, name, imageUrl, positionIndex, playerPosition, color)

/**
 * Passes the primary logo as the default image and the on-dark logo as the alternate image.
 */
private fun TeamItem(id: String, name: String, logoPrimary: String?, logoOnDark: String?) =
    TeamItem(id = id, name = name, defaultImage = logoPrimary, altImage = logoOnDark)
