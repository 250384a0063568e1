/*
 * Turns a ranking resource into the flat row list that RankingAdapter shows. A list of tables
 * becomes an optional PCB row, then for each table a name row, a header row and one row per
 * ranking. Team rankings become a light header followed by their rows. Rows whose team id matches
 * the given team use the highlighted variant. With no data, a fixed number of loading placeholders
 * appears only while the resource reports loading; otherwise the list stays empty.
 */
package org.fensatro.app.features.main.ranking

import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.network2.core.resource.Resource
import com.cysanix.network2.core.resource.isLoading
import com.cysanix.opta.rugbyunion.core.Competition
import org.fensatro.app.ui.items.RankingItem
import org.fensatro.app.ui.items.TableItem
import org.fensatro.app.ui.items.TeamItem

object RankingAdapterMapper {

    fun mapTableList(
        teamItem: TeamItem?,
        resource: Resource<List<TableItem>>?,
        pcb: ContentBlock?,
        isTablesScreen: Boolean,
        competition: Competition? = null
    ): List<RankingAdapter.Item> {
        // The branch depends on whether data is present, not on the resource state, so data that
        // arrives while still loading shows real rows instead of placeholders.
        val tables = resource?.data

        return mutableListOf<RankingAdapter.Item>().apply {
            if (tables != null) {
                // The PCB row is added only when tables exist, and always first, which the divider
                // index below relies on.
                pcb?.let {
                    add(RankingAdapter.Item.PCB(it))
                }
                for (table in tables) {
                    add(RankingAdapter.Item.TableName(table.name))
                    add(RankingAdapter.Item.Header)
                    addAll(
                        table.rankings.map {
                            if (it.team.id == teamItem?.id) {
                                RankingAdapter.Item.RankingHighlighted(it)
                            } else {
                                RankingAdapter.Item.Ranking(it)
                            }
                        }
                    )
                }
                // The divider goes in only on the tables screen for URC when the list has more
                // than 12 entries, so index 10 or 11 always falls inside the list. It sits below
                // the eighth ranking; the index counts the PCB item too, which shifts every row
                // down by one.
                if (isTablesScreen && size > 12 && competition == Competition.URC && pcb != null) {
                    add(11, RankingAdapter.Item.TableDividerLine)
                } else if (isTablesScreen && size > 12 && competition == Competition.URC && pcb == null) {
                    add(10, RankingAdapter.Item.TableDividerLine)
                }
            } else if (resource.isLoading()) {
                // The table list gets twenty placeholders, while mapTeamRankings below uses three.
                repeat(20) {
                    add(RankingAdapter.Item.RankingLoading)

                }
            }
        }
    }

    fun mapTeamRankings(
        resource: Resource<List<RankingItem>>?,
        teamId: String
    ): List<RankingAdapter.Item> {
        val rankings = resource?.data

        return mutableListOf<RankingAdapter.Item>().apply {
            if (rankings != null) {
                // The header is added before the rankings, so it is always at index 0 and the
                // rankings follow in their given order.
                add(RankingAdapter.Item.HeaderLight)
                addAll(
                    rankings.map {
                        // This compares against a plain teamId string rather than a nullable
                        // TeamItem, so every row of that team is highlighted.
                        if (it.team.id == teamId) {
                            RankingAdapter.Item.RankingHighlighted(it)
                        } else {
                            RankingAdapter.Item.Ranking(it)
                        }
                    }
                )
            } else if (resource.isLoading()) {
                repeat(3) {
                    add(RankingAdapter.Item.RankingLoading)
                }
            }
        }
    }
}
