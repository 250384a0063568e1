/*
 * Presents any flow as a flow of success Resources: collecting it collects the source and wraps
 * each value through SuccessResourceCollector.
 */
package org.fensatro.app.features.main.home

import com.cysanix.network2.core.resource.Resource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class SuccessResourceFlow<T>(
    private val source: Flow<T>
) : Flow<Resource<T>> {
    override suspend fun collect(collector: FlowCollector<Resource<T>>) {
        source.collect(SuccessResourceCollector(collector))
    }
}
