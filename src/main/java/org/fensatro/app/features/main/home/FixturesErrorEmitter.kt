/*
 * Emits an error Resource for match items to the given flow collector, carrying along any
 * previously loaded list.
 */
package org.fensatro.app.features.main.home

import com.cysanix.network2.core.resource.Resource
import kotlinx.coroutines.flow.FlowCollector
import org.fensatro.app.ui.items.MatchItem

private suspend fun FlowCollector<Resource<List<MatchItem>>>.emitFixturesError(previousData: List<MatchItem>?, e: Throwable) {
    emit(Resource.error(previousData, e))
}
