/*
 * Turns favourite-team options into list items sorted by name. Each item is marked against the one
 * option flagged as selected, and carries a team built by FavouriteTeamItemMapper and a numeric
 * team id looked up from its opta id.
 */
package org.fensatro.app.ui.mappers

import com.cysanix.fs.profile.domain.FavouriteTeamOption

import org.fensatro.app.ui.items.SelectTeamItem
import org.fensatro.app.ui.items.SelectTeamState
import org.fensatro.app.utils.Team

object SelectTeamItemMapper {
    fun mapFavouriteTeamOptionList(
        favouriteTeamOptionList: List<FavouriteTeamOption>
    ): List<SelectTeamItem> {
        // Only the first selected option counts; if none is selected, every item gets NONE.
        val favTeamId = favouriteTeamOptionList.firstOrNull { it.selected }?.id
        return favouriteTeamOptionList
            .sortedBy { it.name }
            .map {
                // For example, with options of id 5 (selected) and 7, item 5 becomes SELF and item
                // 7 ANOTHER.
                val selectTeamState = when (favTeamId) {
                    null -> SelectTeamState.NONE
                    it.id -> SelectTeamState.SELF
                    else -> SelectTeamState.ANOTHER
                }
                val favouriteTeam =
                    FavouriteTeamItemMapper.mapFavouriteTeam(it)
                // The team id falls back to 0 when no Team matches the opta id.
                SelectTeamItem(
                    teamId = Team.fromOptaId(it.optaId)?.teamId?.toInt() ?: 0,
                    id = it.id,
                    optaId = it.optaId,
                    favouriteTeam, selectTeamState
                )
            }
    }
}

// The SelectTeamItem form mapFavouriteTeamOptionList builds: the team's own id, its FanScore id, then team and state.
private fun SelectTeamItem(teamId: Int, id: Int, optaId: String, team: org.fensatro.app.ui.items.TeamItem, state: SelectTeamState) =
    SelectTeamItem(id = teamId, fanScoreID = id, optaId = optaId, team = team, state = state)
