/*
 * Builds two lookup tables when the class initializes: ThumbnailModelType ordinals to case numbers
 * (SQUARE_ICON 1, CUSTOM 2) and BlazeWidgetItemClickHandlerState ordinals (HANDLED_BY_APP 1,
 * SDK_SHOULD_HANDLE 2). Constants not listed stay 0.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.core.delegates.BlazeWidgetItemClickHandlerState;
import com.ixsafen.blazesdk.features.stories.models.ui.ThumbnailModelType;

public abstract class ThumbnailAndClickSwitchMaps {
    public static final int[] $SwitchMap$com$blaze$blazesdk$features$stories$models$ui$ThumbnailModelType;
    public static final int[] $SwitchMap$com$blaze$blazesdk$core$delegates$BlazeWidgetItemClickHandlerState;

    static {
        int[] iArr = new int[ThumbnailModelType.values().length];
        // Each write sits in its own try, so a constant missing at run time, which throws
        // NoSuchFieldError, leaves only that entry 0.
        try {
            iArr[ThumbnailModelType.SQUARE_ICON.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ThumbnailModelType.CUSTOM.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$com$blaze$blazesdk$features$stories$models$ui$ThumbnailModelType = iArr;
        // Sized from the click-state enum's own length, independent of the thumbnail table.
        int[] iArr2 = new int[BlazeWidgetItemClickHandlerState.values().length];
        try {
            iArr2[BlazeWidgetItemClickHandlerState.HANDLED_BY_APP.ordinal()] = 1;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr2[BlazeWidgetItemClickHandlerState.SDK_SHOULD_HANDLE.ordinal()] = 2;
        } catch (NoSuchFieldError unused4) {
        }
        $SwitchMap$com$blaze$blazesdk$core$delegates$BlazeWidgetItemClickHandlerState = iArr2;
    }
}
