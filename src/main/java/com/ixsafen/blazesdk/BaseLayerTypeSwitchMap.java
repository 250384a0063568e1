/*
 * Builds a table from BaseLayerType ordinals to the case numbers a switch uses: VIDEO maps to 1,
 * IMAGE to 2, and any other constant stays 0.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.features.stories.models.ui.BaseLayerType;

public abstract class BaseLayerTypeSwitchMap {
    public static final int[] $SwitchMap$com$blaze$blazesdk$features$stories$models$ui$BaseLayerType;

    static {
        int[] mapping = new int[BaseLayerType.values().length];
        // Each assignment has its own try, so a constant missing at runtime leaves only its own
        // slot at 0.
        try {
            mapping[BaseLayerType.VIDEO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[BaseLayerType.IMAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$blaze$blazesdk$features$stories$models$ui$BaseLayerType = mapping;
    }
}
