/*
 * Emits a loading resource that still carries the previous fixtures, which may be null.
 */
package org.fensatro.app.features.main.home

import com.cysanix.network2.core.resource.Resource
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Resource<HomeViewModel.HomeFixtures>>.emitLoading(previousData: HomeViewModel.HomeFixtures?) {
    emit(Resource.loading(previousData))
}
