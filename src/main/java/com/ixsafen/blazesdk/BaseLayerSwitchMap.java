/*
 * Maps BaseLayerType ordinals to case numbers, VIDEO to 1 and IMAGE to 2; other constants stay 0,
 * and a constant missing at run time is skipped by catching NoSuchFieldError.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.features.stories.models.ui.BaseLayerType;

public abstract class BaseLayerSwitchMap {
    public static final int[] $SwitchMap$com$blaze$blazesdk$features$stories$models$ui$BaseLayerType;

    static {
        int[] iArr = new int[BaseLayerType.values().length];
        try {
            iArr[BaseLayerType.VIDEO.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[BaseLayerType.IMAGE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$com$blaze$blazesdk$features$stories$models$ui$BaseLayerType = iArr;
    }
}
