package org.fensatro.app.ui.mappers

import com.belralin.icutils.utils.Optional
import com.cysanix.fs.profile.domain.FavouriteTeamOption
import org.fensatro.app.ui.items.TeamItem
import org.fensatro.app.utils.Team
import com.cysanix.opta.rugbyunion.core.domain.Team as OptaTeam

object FavouriteTeamItemMapper {

    fun mapFavouriteTeamOptionList(favouriteTeamOptionList: List<FavouriteTeamOption>): Optional<TeamItem?> {
        // Only the first selected option counts. If none is selected, an empty Optional is
        // returned.
        favouriteTeamOptionList.firstOrNull { it.selected }?.let {
            return Optional(mapFavouriteTeam(it))
        }

        return Optional(null)
    }

    fun mapFavouriteTeam(option: FavouriteTeamOption): TeamItem {
        // If there is no crest URL, it is built from the Opta id. The same URL fills both image
        // fields.
        val crestUrl = option.crestUrl ?: "https://crests-cdn.cysanix.com/rugby/opta/alt/${option.optaId}.png"

        // teamId is an empty string when no Team matches the Opta id.
        return TeamItem(
            id = Team.fromOptaId(option.optaId)?.teamId ?: "",
            optaId = option.optaId,
            name = option.name,
            defaultImage = crestUrl,
            altImage = crestUrl
        )
    }

    /**
     * optaTeamId is empty for an unknown id. reversedImageUrl falls back only to the default
     * image, so it is null when imageUrls is absent.
     */
    fun mapTeam(team: OptaTeam): TeamItem {
        return TeamItem(
            id = team.id.toString(),
            optaId = Team.fromId(team.id.toString())?.optaId ?: "",
            name = team.name,
            defaultImage = team.imageUrls?.default ?: team.imageUrl,
            altImage = team.imageUrls?.onDark ?: team.imageUrls?.default
        )
    }

}
