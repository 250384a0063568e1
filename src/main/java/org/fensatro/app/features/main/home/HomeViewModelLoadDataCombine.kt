/*
 * Merges five flows into one stream of HomeViewModel.ViewState. Each time any input emits, the
 * state is rebuilt from the latest value of every flow, read by position in the array.
 */
package org.fensatro.app.features.main.home

import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.network2.core.resource.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import org.fensatro.app.ui.items.MediaItem

class HomeViewModelLoadDataCombine(
    private val flows: Array<Flow<*>>
) : Flow<HomeViewModel.ViewState> {
    override suspend fun collect(collector: FlowCollector<HomeViewModel.ViewState>) {
        // combine emits nothing until every flow has emitted once. The array needs at least five
        // flows, in this order: fixtures, two article lists, content blocks, then team data.
        combine(*flows) {
            @Suppress("UNCHECKED_CAST")
            HomeViewModel.ViewState(
                it[0] as Resource<HomeViewModel.HomeFixtures>,
                it[1] as Resource<List<MediaItem.ArticleItem>>,
                it[2] as Resource<List<MediaItem.ArticleItem>>,
                it[3] as Resource<Map<String, ContentBlock>>,
                it[4] as HomeViewModel.ViewState.MyTeamData
            )
        }.collect(collector)
    }
}
