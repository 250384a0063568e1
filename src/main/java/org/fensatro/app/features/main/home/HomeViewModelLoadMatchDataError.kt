/*
 * Emits an error resource holding the throwable alongside the previous fixtures, which may be
 * null.
 */
package org.fensatro.app.features.main.home

import com.cysanix.network2.core.resource.Resource
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Resource<HomeViewModel.HomeFixtures>>.emitError(
    previousData: HomeViewModel.HomeFixtures?,
    e: Throwable
) {
    emit(Resource.error(previousData, e))
}
