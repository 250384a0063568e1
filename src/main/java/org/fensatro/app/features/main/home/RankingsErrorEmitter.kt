/*
 * Emits an error Resource for ranking items to the given collector, keeping any previously loaded
 * rankings alongside it.
 */
package org.fensatro.app.features.main.home

import com.cysanix.network2.core.resource.Resource
import kotlinx.coroutines.flow.FlowCollector
import org.fensatro.app.ui.items.RankingItem

private suspend fun FlowCollector<Resource<List<RankingItem>>>.emitRankingsError(previousData: List<RankingItem>?, e: Throwable) {
    emit(Resource.error(previousData, e))
}
