/*
 * Maps BlazeWidgetItemClickHandlerState ordinals to case numbers, HANDLED_BY_APP to 1 and
 * SDK_SHOULD_HANDLE to 2; the array length comes from values().length and unwritten entries stay
 * 0.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.core.delegates.BlazeWidgetItemClickHandlerState;

public abstract class ClickHandlerStateMap {
    public static final int[] $SwitchMap$com$blaze$blazesdk$core$delegates$BlazeWidgetItemClickHandlerState;

    static {
        int[] iArr = new int[BlazeWidgetItemClickHandlerState.values().length];
        try {
            iArr[BlazeWidgetItemClickHandlerState.HANDLED_BY_APP.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[BlazeWidgetItemClickHandlerState.SDK_SHOULD_HANDLE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$com$blaze$blazesdk$core$delegates$BlazeWidgetItemClickHandlerState = iArr;
    }
}
