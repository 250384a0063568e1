/*
 * Adapts a flow of ranking lists into a flow of Resource values by wrapping every list from
 * upstream as a success before passing it downstream.
 */
package org.fensatro.app.features.main.home

import com.cysanix.network2.core.resource.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.fensatro.app.ui.items.RankingItem

class HomeViewModelLoadMyTeamRankingsToResourceFlow(
    private val upstream: Flow<List<RankingItem>>
) : Flow<Resource<List<RankingItem>>> {

    override suspend fun collect(collector: FlowCollector<Resource<List<RankingItem>>>) {
        upstream.collect(HomeViewModelLoadMyTeamRankingsToResourceCollector(collector))
    }
}

class HomeViewModelLoadMyTeamRankingsToResourceCollector(private val downstream: FlowCollector<Resource<List<RankingItem>>>) : FlowCollector<List<RankingItem>> {

    override suspend fun emit(value: List<RankingItem>) {
        // Only success values come from here; loading and error states must be emitted elsewhere.
        downstream.emit(Resource.success(value))
    }
}
