/*
 * Builds a team header from standings and recent results. The team's ranking is found by id across
 * all tables, its name is split over lines and its position gets a suffix. Its results become form
 * letters, and images and colours come from the ranking or from Team, with fallbacks.
 */
package org.fensatro.app.ui.mappers

import com.belralin.icutils.utils.toDaySuffixString
import com.cysanix.opta.rugbyunion.core.domain.FormFixture
import com.cysanix.opta.rugbyunion.core.domain.Table

import org.fensatro.app.R
import org.fensatro.app.ui.items.TeamFormItem
import org.fensatro.app.ui.items.TeamHeaderItem
import org.fensatro.app.utils.Team
import org.fensatro.app.utils.replaceSpaceWithNewLine

object TeamItemMapper {
    fun map(
        ellipseId: String,
        tables: List<Table>,
        form: List<FormFixture>
    ): TeamHeaderItem {
        // Takes the first ranking in any table whose team id, as text, equals ellipseId; if none
        // matches, the name is empty and the rank is "-".
        val ranking =
            tables.flatMap { it.rankings }.find { it.teamId.toString() == ellipseId }
        // Only the first three results are kept, in the order form is given.
        val teamForm = form.map {
            when (it.result) {
                FormFixture.Result.WON -> TeamFormItem.W
                FormFixture.Result.DRAWN -> TeamFormItem.D
                FormFixture.Result.LOST -> TeamFormItem.L
            }
        }.take(3)
        // The billboard prefers onDark, then default, then imageUrl; both colours fall back to
        // colorPrimary when ellipseId matches no Team.
        return TeamHeaderItem(
            teamName = ranking?.name?.mapTeamName() ?: "",
            rank = ranking?.position?.let { "$it${it.toDaySuffixString()}" ?: "-" } ?: "-",
            form = teamForm,
            billboardId = ranking?.imageUrls?.onDark ?: (ranking?.imageUrls?.default
                ?: ranking?.imageUrl),
            headerImageResId = Team.fromId(ellipseId)?.teamHeaderResId
                ?: R.color.colorPrimary,
            textColorResId = Team.fromId(ellipseId)?.teamColorRes ?: R.color.colorPrimary
        )
    }
    
    private fun String.mapTeamName(): String {
        val teamName = this.replaceSpaceWithNewLine()
        // Only the first break turns back into a space, so a name split as A\nB\nC shows as A B
        // over C.
        if (teamName.count { it == '\n' } > 1) {
            return teamName.replaceFirst("\n", " ")
        }
        return teamName
    }
}

// The header form map builds, with its fields under their first names.
private fun TeamHeaderItem(
    teamName: String, rank: String, form: List<TeamFormItem>, billboardId: String?, headerImageResId: Int, textColorResId: Int
) = TeamHeaderItem(teamName, rank, form, billboardId, headerImageResId, textColorResId)
