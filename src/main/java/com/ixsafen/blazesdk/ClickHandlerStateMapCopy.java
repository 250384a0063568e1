/*
 * Table indexed by BlazeWidgetItemClickHandlerState ordinal: HANDLED_BY_APP holds 1,
 * SDK_SHOULD_HANDLE holds 2, and any other constant 0. A constant absent at run time throws
 * NoSuchFieldError, which is caught so only its entry is skipped.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.core.delegates.BlazeWidgetItemClickHandlerState;

public abstract class ClickHandlerStateMapCopy {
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
