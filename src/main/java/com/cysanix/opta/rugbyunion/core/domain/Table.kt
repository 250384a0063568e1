/*
 * Converts network table data into domain tables, and regroups already-built group tables into
 * pool tables. from maps one network table and drops rankings that TableRanking.from rejects;
 * fromShield gathers every group's rankings, orders them by position and renumbers each pool's
 * members from 1.
 */
package com.cysanix.opta.rugbyunion.core.domain

import com.cysanix.opta.rugbyunion.core.data.network.model.OptaTableNetworkModel

data class Table(
    val name: String,
    val competitionId: Int,
    val rankings: List<TableRanking>) {

    companion object {
        internal fun from(model: OptaTableNetworkModel, competitionId: Int): Table {
            val name = model.name ?: ""
            // Rankings missing a team id, name or position are dropped, and a null team list gives
            // an empty table.
            val rankings = model.teams?.mapNotNull { TableRanking.from(it) } ?: listOf()

            return Table(name, competitionId, rankings)
        }

        // Builds one table per pool, numbering its teams by their order across all groups' rankings.
        internal fun fromShield(
            groups: List<Table>,
            pools: List<OptaTableNetworkModel>,
            competitionId: Int
        ): List<Table> {
            val newTables = mutableListOf<Table>()

            var allTeamRankings: MutableList<TableRanking> = mutableListOf()

            for (group in groups) {
                allTeamRankings.addAll(group.rankings)
            }

            if (allTeamRankings.size > 1) {
                // sortBy is stable, so equal positions keep group order: group X teams 5 (pos 1)
                // and 6 (pos 2) plus group Y team 7 (pos 1) sort to 5, 7, 6.
                allTeamRankings.sortBy { it.position }
            }

            for (pool in pools) {
                var rankings = mutableListOf<TableRanking>()
                var position = 1
                for (n in allTeamRankings) {
                    // For that order, a pool of teams 6 and 7 gets 7 at position 1 and 6 at
                    // position 2; an id listed twice in the pool is added twice.
                    pool.teamIds?.forEach {
                        if (it == n.teamId) {
                            rankings.add(n.copy(position = position++))
                        }
                    }
                }

                newTables.add(Table(pool.name ?: "", competitionId, rankings.sortedBy { it.position }))
            }

            return newTables
        }
    }
}
