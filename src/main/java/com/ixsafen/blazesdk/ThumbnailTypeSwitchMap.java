/*
 * Fills two case-number tables at class initialization: one for thumbnail model types and one for
 * widget item click handler states. Each table is sized to its enum and indexed by ordinal, and a
 * caught NoSuchFieldError leaves a missing constant's slot at 0.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.core.delegates.BlazeWidgetItemClickHandlerState;
import com.ixsafen.blazesdk.features.stories.models.ui.ThumbnailModelType;

public abstract class ThumbnailTypeSwitchMap {
    public static final int[] $SwitchMap$com$blaze$blazesdk$features$stories$models$ui$ThumbnailModelType;
    public static final int[] $SwitchMap$com$blaze$blazesdk$core$delegates$BlazeWidgetItemClickHandlerState;

    static {
        // Only SQUARE_ICON (1) and CUSTOM (2) get numbers; every other thumbnail type reads 0.
        int[] thumbnailTypes = new int[ThumbnailModelType.values().length];
        try {
            thumbnailTypes[ThumbnailModelType.SQUARE_ICON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            thumbnailTypes[ThumbnailModelType.CUSTOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$features$stories$models$ui$ThumbnailModelType = thumbnailTypes;
        // A switch on the state finds 1 for HANDLED_BY_APP and 2 for SDK_SHOULD_HANDLE.
        int[] clickStates = new int[BlazeWidgetItemClickHandlerState.values().length];
        try {
            clickStates[BlazeWidgetItemClickHandlerState.HANDLED_BY_APP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            clickStates[BlazeWidgetItemClickHandlerState.SDK_SHOULD_HANDLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$core$delegates$BlazeWidgetItemClickHandlerState = clickStates;
    }
}
