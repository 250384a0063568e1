/*
 * Translates AdInfoType ordinals into switch case numbers: CUSTOM_NATIVE becomes 1, IMA becomes 2,
 * and any other constant keeps 0. The array is sized from values(), so every constant has a slot.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.features.stories.models.shared.AdInfoType;

public abstract class AdInfoTypeSwitchMap {
    public static final int[] $SwitchMap$com$blaze$blazesdk$features$stories$models$shared$AdInfoType;

    static {
        int[] map = new int[AdInfoType.values().length];
        try {
            map[AdInfoType.CUSTOM_NATIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdInfoType.IMA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$features$stories$models$shared$AdInfoType = map;
    }
}
