/*
 * Translates AdEvent.AdEventType ordinals into switch case numbers: STARTED becomes 1,
 * ALL_ADS_COMPLETED becomes 2, and every other constant keeps 0. Each NoSuchFieldError catch lets
 * the table still build if that constant is absent at runtime.
 */
package com.ixsafen.blazesdk;

import com.google.ads.interactivemedia.v3.api.AdEvent;

public abstract class AdEventTypeSwitchMap {
    public static final int[] $SwitchMap$com$google$ads$interactivemedia$v3$api$AdEvent$AdEventType;

    static {
        int[] map = new int[AdEvent.AdEventType.values().length];
        try {
            map[AdEvent.AdEventType.STARTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdEvent.AdEventType.ALL_ADS_COMPLETED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$ads$interactivemedia$v3$api$AdEvent$AdEventType = map;
    }
}
