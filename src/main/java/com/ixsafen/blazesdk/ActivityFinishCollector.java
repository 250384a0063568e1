/*
 * Finishes the held BlazeWebViewActivity on each value the flow emits, then returns Unit without
 * suspending. Every value must be a PlayerDismissType or the cast throws ClassCastException, and
 * the activity is finished whatever its kind.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.core.web.BlazeWebViewActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ActivityFinishCollector implements FlowCollector {
    public final BlazeWebViewActivity activity;

    public ActivityFinishCollector(BlazeWebViewActivity blazeWebViewActivity) {
        this.activity = blazeWebViewActivity;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        PlayerDismissType playerDismissType = (PlayerDismissType) value;
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
