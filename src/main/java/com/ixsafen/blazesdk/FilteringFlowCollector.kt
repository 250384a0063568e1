package com.ixsafen.blazesdk

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that forwards only values matching the widget ID of the target ViewModel.
 * Captures the downstream collector and the target ViewModel.
 */
private class FilteringFlowCollector(
    private val downstream: FlowCollector<Any?>,
    private val filter: WidgetsViewModel
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A non-string value throws ClassCastException. Null is forwarded only when the
        // ViewModel's widgetId is also null.
        val widgetId = value as String?
        if (widgetId == filter.widgetId) {
            // Forward to downstream collector
            downstream.emit(widgetId)
        }
    }
}
