/*
 * Collects PlayerDismissType values for its owning activity and finishes the activity whenever the
 * owner's handleItem returns true for an emitted value. Each value is cast unchecked, so any other
 * type throws ClassCastException. It returns Unit without suspending.
 */
package com.ixsafen.blazesdk;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class PlayerDismissCollector implements FlowCollector {
    public final BindingVolumeKeyActivity owner;

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        PlayerDismissType playerDismissType = (PlayerDismissType) value;
        if (owner.handleItem(playerDismissType)) {
            owner.finish();
        }
        return Unit.INSTANCE;
    }

    public PlayerDismissCollector(BindingVolumeKeyActivity bindingVolumeKeyActivity) {
        this.owner = bindingVolumeKeyActivity;
    }
}
