package com.ixsafen.blazesdk

import kotlinx.coroutines.flow.FlowCollector

// Forwards only the values equal to the widget id of the view model.
internal class FilteringFlowCollector2(
    private val downstream: FlowCollector<Any?>,
    private val viewModel: WidgetViewModel
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The cast throws on non-string values; null passes only when widgetId() is null.
        if ((value as String?) == viewModel.widgetId()) {
            downstream.emit(value)
        }
    }
}
