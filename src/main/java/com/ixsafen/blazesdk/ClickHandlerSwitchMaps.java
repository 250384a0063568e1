/*
 * Lookup table built at class load that turns a BlazeWidgetItemClickHandlerState ordinal into a
 * case number: HANDLED_BY_APP gives 1, SDK_SHOULD_HANDLE gives 2, and any other constant reads 0.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.core.delegates.BlazeWidgetItemClickHandlerState;

public abstract class ClickHandlerSwitchMaps {
    public static final int[] $SwitchMap$com$blaze$blazesdk$core$delegates$BlazeWidgetItemClickHandlerState;

    static {
        int[] handlerState = new int[BlazeWidgetItemClickHandlerState.values().length];
        // If the constant is missing from the enum at runtime, the NoSuchFieldError is swallowed
        // and that slot stays 0.
        try {
            handlerState[BlazeWidgetItemClickHandlerState.HANDLED_BY_APP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            handlerState[BlazeWidgetItemClickHandlerState.SDK_SHOULD_HANDLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$blaze$blazesdk$core$delegates$BlazeWidgetItemClickHandlerState = handlerState;
    }
}
