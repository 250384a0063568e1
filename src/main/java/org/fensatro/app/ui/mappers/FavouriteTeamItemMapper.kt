/*
 * Converts profile favourite-team options and rugby union Opta teams into TeamItem values, using
 * the Team lookup to fill whichever id the source lacks; the functions share no state.
 */
package org.fensatro.app.ui.mappers

import com.belralin.icutils.utils.Optional
import com.cysanix.fs.profile.domain.FavouriteTeamOption
import org.fensatro.app.ui.items.TeamItem
import org.fensatro.app.utils.Team
import com.cysanix.opta.rugbyunion.core.domain.Team as OptaTeam

object FavouriteTeamItemMapper {

    /**
     * Only the first selected option counts. An empty list or one with no selection gives an
     * Optional wrapping null, never a null Optional.
     */
    fun mapFavouriteTeamOptionList(favouriteTeamOptionList: List<FavouriteTeamOption>): Optional<TeamItem?> {
        favouriteTeamOptionList.firstOrNull { it.selected }?.let {
            return Optional(mapFavouriteTeam(it))
        }

        return Optional(null)
    }

    fun mapFavouriteTeam(option: FavouriteTeamOption): TeamItem {
        // Without a profile crest URL, an address is built from the Opta id, and that one URL
        // serves as both normal and reversed image.
        val crestUrl = option.crestUrl ?: "https://crests-cdn.cysanix.com/rugby/opta/alt/${option.optaId}.png"

        // An Opta id unknown to Team gives an empty teamId rather than null.
        return TeamItem(
            teamId = Team.fromOptaId(option.optaId)?.teamId ?: "",
            optaTeamId = option.optaId,
            teamName = option.name,
            imageUrl = crestUrl,
            reversedImageUrl = crestUrl
        )
    }

    /**
     * The main image prefers imageUrls.default over imageUrl. The reversed image tries onDark,
     * then default, and is null when imageUrls is null.
     */
    fun mapTeam(team: OptaTeam): TeamItem {
        return TeamItem(
            teamId = team.id.toString(),
            optaTeamId = Team.fromId(team.id.toString())?.optaId ?: "",
            teamName = team.name,
            imageUrl = team.imageUrls?.default ?: team.imageUrl,
            reversedImageUrl = team.imageUrls?.onDark ?: team.imageUrls?.default
        )
    }

}

// The TeamItem form the mappers build, with the fields under their team names.
private fun TeamItem(teamId: String, optaTeamId: String?, teamName: String, imageUrl: String?, reversedImageUrl: String?) =
    TeamItem(id = teamId, optaId = optaTeamId, name = teamName, defaultImage = imageUrl, altImage = reversedImageUrl)
