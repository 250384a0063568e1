/*
 * Turns standings tables into table and ranking items. mapTable converts one table, mapTableList
 * converts all of them and sorts them by name, and mapRankingsForTeam returns the rankings of the
 * first table that contains a given team.
 */
package org.fensatro.app.ui.mappers

import com.cysanix.opta.rugbyunion.core.Competition
import com.cysanix.opta.rugbyunion.core.domain.Table
import org.fensatro.app.ui.items.RankingItem
import org.fensatro.app.ui.items.TableItem
import org.fensatro.app.ui.items.TeamItem

object RankingItemMapper {

    fun mapTableList(list: List<Table>): List<TableItem> {
        return list.map { mapTable(it) }
            .sortedBy { ti -> ti.name }
    }

    /**
     * Team ids are compared as text. If no table lists the team the result is empty; otherwise it
     * is every ranking in that table, not only the team's row.
     */
    fun mapRankingsForTeam(list: List<Table>, teamId: String): List<RankingItem> {
        val teamTable = list.find { table ->
            table.rankings.any { ranking -> ranking.teamId.toString() == teamId }
        }
        return teamTable?.let { mapTable(it).rankings }.orEmpty()
    }

    private fun mapTable(table: Table): TableItem {
        // Rankings keep the table's order. The main crest prefers imageUrls.default over imageUrl,
        // while the dark-background crest prefers onDark and then default, with no fallback to
        // imageUrl. Each row carries the table's competition.
        val rankings = table.rankings.map { ranking ->
            RankingItem(
                id = ranking.teamId.toString(),
                team = TeamItem(
                    id = ranking.teamId.toString(),
                    name = ranking.name,
                    imageUrl = ranking.imageUrls?.default ?: ranking.imageUrl,
                    onDarkImageUrl = ranking.imageUrls?.onDark ?: ranking.imageUrls?.default,
                ),
                position = ranking.position,
                played = ranking.played,
                wins = ranking.won,
                draws = ranking.drawn,
                losses = ranking.lost,
                pointsDiff = ranking.pointsDiff,
                points = ranking.points,
                competition = Competition.fromId(table.competitionId)
            )
        }
        return TableItem(
            name = table.name,
            rankings = rankings
        )
    }
}

// The TeamItem form mapTable builds, with the crests as imageUrl and onDarkImageUrl.
private fun TeamItem(id: String, name: String, imageUrl: String?, onDarkImageUrl: String?) =
    TeamItem(id = id, name = name, defaultImage = imageUrl, altImage = onDarkImageUrl)

// The RankingItem form mapTable builds, with the lost games as losses.
private fun RankingItem(
    id: String, team: TeamItem, position: Int, played: Int, wins: Int, draws: Int, losses: Int,
    pointsDiff: Int, points: Int, competition: Competition?
) = RankingItem(id, team, position, played, wins, draws, losses, pointsDiff, points, competition)
