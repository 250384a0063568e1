/*
 * Pushes an error Resource, which pairs the last known data with the thrown exception, into the
 * collector.
 */
package org.fensatro.app.features.main.home

import com.cysanix.network2.core.resource.Resource

import kotlinx.coroutines.flow.FlowCollector

private suspend fun <T> FlowCollector<Resource<T>>.emitArticleError(previousData: T?, e: Throwable) {
    emit(Resource.error(previousData, e))
}
