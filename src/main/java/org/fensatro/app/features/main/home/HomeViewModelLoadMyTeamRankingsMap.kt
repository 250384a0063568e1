/*
 * Narrows a stream of tables to a short ranking window around one team. The flow wraps each of its
 * upstream collections in the collector. The collector maps the tables to ranking items, finds the
 * team's row by optaId and emits at most three neighbouring rows downstream.
 */
package org.fensatro.app.features.main.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.belralin.icutils.utils.indexOfFirstOrNull
import com.cysanix.opta.rugbyunion.core.domain.Table
import org.fensatro.app.ui.items.RankingItem
import org.fensatro.app.ui.mappers.RankingItemMapper

class HomeViewModelLoadMyTeamRankingsMapFlow(
    private val upstream: Flow<List<Table>>,
    private val optaId: String
) : Flow<List<RankingItem>> {

    override suspend fun collect(collector: FlowCollector<List<RankingItem>>) {
        upstream.collect(HomeViewModelLoadMyTeamRankingsMapCollector(collector, optaId))
    }
}

class HomeViewModelLoadMyTeamRankingsMapCollector(
    private val downstream: FlowCollector<List<RankingItem>>,
    private val optaId: String
) : FlowCollector<List<Table>> {

    override suspend fun emit(value: List<Table>) {
        val rankings = RankingItemMapper.mapRankingsForTeam(value, optaId)

        // Null when no mapped row has an id equal to optaId, which leads to an empty list being
        // emitted.
        val index = rankings.indexOfFirstOrNull { it.id == optaId }

        // Three rows around the team: the team plus its neighbours
        val result = when (index) {
            null -> listOf()
            // At either end a row has only one neighbour, so the window shifts inward; take and
            // takeLast give fewer rows when the list is shorter than three.
            0 -> rankings.take(3)
            // For a middle row, subList(index - 1, index + 2) is used; with index 4 it takes rows
            // 3, 4 and 5.
            rankings.lastIndex -> rankings.takeLast(3)
            else -> rankings.subList(index.dec(), index.inc().inc())
        }

        downstream.emit(result)
    }
}
