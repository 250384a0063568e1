/*
 * Flow that collects the shared upstream through a FilteringFlowCollector2 built around the
 * downstream collector and the WidgetViewModel, so each collection gets its own wrapper.
 */
package com.ixsafen.blazesdk;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharedFlow;

public final class FilteredFlowWrapper implements Flow {
    public final WidgetViewModel viewModel;
    public final Flow upstream;

    public FilteredFlowWrapper(SharedFlow sharedFlow, WidgetViewModel widgetViewModel) {
        this.upstream = sharedFlow;
        this.viewModel = widgetViewModel;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new FilteringFlowCollector2(flowCollector, this.viewModel), continuation);
        // Passes the coroutine-suspended marker through unchanged so the caller suspends; any
        // other completion is reported as Unit.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
