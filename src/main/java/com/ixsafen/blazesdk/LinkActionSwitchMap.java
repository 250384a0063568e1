/*
 * Maps BlazeLinkActionHandleType ordinals to case numbers: DEEPLINK to 1, WEB to 2, HANDLED to 3,
 * and the constant at ordinal 3 to 4.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.features.stories.models.ui.BlazeLinkActionHandleType;

public abstract class LinkActionSwitchMap {
    public static final int[] $SwitchMap$com$blaze$blazesdk$features$stories$models$ui$BlazeLinkActionHandleType;

    static {
        int[] iArr = new int[BlazeLinkActionHandleType.values().length];
        try {
            iArr[BlazeLinkActionHandleType.DEEPLINK.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[BlazeLinkActionHandleType.WEB.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[BlazeLinkActionHandleType.HANDLED.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            // Written by fixed position, not by name, so the enum needs at least four constants or
            // this throws ArrayIndexOutOfBoundsException, which the catch does not cover.
            iArr[3] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        $SwitchMap$com$blaze$blazesdk$features$stories$models$ui$BlazeLinkActionHandleType = iArr;
    }
}
