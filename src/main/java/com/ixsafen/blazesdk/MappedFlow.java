/*
 * Flow that wraps a SharedFlow. On collection it sends upstream values to a FilteringFlowCollector
 * built around the downstream collector and the WidgetsViewModel.
 */
package com.ixsafen.blazesdk;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharedFlow;

public final class MappedFlow implements Flow {
    public final Flow upstream;
    public final WidgetsViewModel viewModel;

    public MappedFlow(SharedFlow sharedFlow, WidgetsViewModel widgetsViewModel) {
        this.upstream = sharedFlow;
        this.viewModel = widgetsViewModel;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new FilteringFlowCollector(flowCollector, this.viewModel), continuation);
        // When upstream collection suspends, the COROUTINE_SUSPENDED marker is passed back so the
        // caller suspends too; otherwise collection has ended and Unit is returned.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
