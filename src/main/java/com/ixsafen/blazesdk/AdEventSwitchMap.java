/*
 * Builds a lookup table, filled once at class initialization, that turns each listed
 * AdEvent.AdEventType constant into a fixed case number from 1 to 12 for integer switches. The
 * table is indexed by each constant's runtime ordinal, so a constant gets the same number however
 * the library orders its enum. For example, CLICKED's ordinal slot holds 3. Each assignment has
 * its own try block. If a constant is absent from the AdEventType loaded at run time, the
 * NoSuchFieldError is swallowed and only that slot keeps its default of 0.
 */
package com.ixsafen.blazesdk;

import com.google.ads.interactivemedia.v3.api.AdEvent;

public abstract class AdEventSwitchMap {
    public static final int[] $SwitchMap$com$google$ads$interactivemedia$v3$api$AdEvent$AdEventType;

    static {
        // Sized to the runtime enum, so every ordinal is a valid index; constants not named below
        // read 0.
        int[] eventTypes = new int[AdEvent.AdEventType.values().length];
        try {
            eventTypes[AdEvent.AdEventType.LOADED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypes[AdEvent.AdEventType.ALL_ADS_COMPLETED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypes[AdEvent.AdEventType.CLICKED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypes[AdEvent.AdEventType.COMPLETED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypes[AdEvent.AdEventType.PAUSED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypes[AdEvent.AdEventType.RESUMED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypes[AdEvent.AdEventType.SKIPPED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypes[AdEvent.AdEventType.STARTED.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypes[AdEvent.AdEventType.TAPPED.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypes[AdEvent.AdEventType.FIRST_QUARTILE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypes[AdEvent.AdEventType.MIDPOINT.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypes[AdEvent.AdEventType.THIRD_QUARTILE.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$ads$interactivemedia$v3$api$AdEvent$AdEventType = eventTypes;
    }
}
