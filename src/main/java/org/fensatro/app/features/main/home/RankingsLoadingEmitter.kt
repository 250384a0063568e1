/*
 * Emits a loading Resource for ranking items, carrying the previous rankings, which may be null,
 * into that state.
 */
package org.fensatro.app.features.main.home

import com.cysanix.network2.core.resource.Resource
import kotlinx.coroutines.flow.FlowCollector
import org.fensatro.app.ui.items.RankingItem

private suspend fun FlowCollector<Resource<List<RankingItem>>>.emitRankingsLoading(previousData: List<RankingItem>?) {
    emit(Resource.loading(previousData))
}
