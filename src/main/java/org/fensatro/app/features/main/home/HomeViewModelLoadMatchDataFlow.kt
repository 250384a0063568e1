/*
 * Adapts a plain fixtures flow into resources by wrapping each value as a success, one per source
 * emission and in the same order. Errors from source reach the collector unwrapped.
 */
package org.fensatro.app.features.main.home

import com.cysanix.network2.core.resource.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadMatchDataResourceFlow(
    private val source: Flow<HomeViewModel.HomeFixtures>
) : Flow<Resource<HomeViewModel.HomeFixtures>> {
    override suspend fun collect(collector: FlowCollector<Resource<HomeViewModel.HomeFixtures>>) {
        source.collect {
            collector.emit(Resource.success(it))
        }
    }
}
