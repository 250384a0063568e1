/*
 * Emits a loading Resource for fixtures, built from the previous data passed in, which may be
 * null.
 */
package org.fensatro.app.features.main.home

import com.cysanix.network2.core.resource.Resource

import kotlinx.coroutines.flow.FlowCollector

private suspend fun <T> FlowCollector<Resource<T>>.emitFixtureLoading(previousData: T?) {
    emit(Resource.loading(previousData))
}
