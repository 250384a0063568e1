/*
 * Adapts a Resource collector to take plain values by wrapping each emitted value as a success
 * Resource.
 */
package org.fensatro.app.features.main.home

import com.cysanix.network2.core.resource.Resource

import kotlinx.coroutines.flow.FlowCollector

internal class SuccessResourceCollector<T>(
    private val downstream: FlowCollector<Resource<T>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit(Resource.success(value))
    }
}
