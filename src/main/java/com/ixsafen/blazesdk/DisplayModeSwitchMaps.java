/*
 * Table built at class load that maps BlazePlayerDisplayMode ordinals to case numbers:
 * FIXED_RATIO_9_16 to 1, RESIZE_ASPECT_FILL_CENTER_CROP to 2, and any other mode to 0.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.core.theme.player.BlazePlayerDisplayMode;

public abstract class DisplayModeSwitchMaps {
    public static final int[] $SwitchMap$com$blaze$blazesdk$core$theme$player$BlazePlayerDisplayMode;

    static {
        int[] displayMode = new int[BlazePlayerDisplayMode.values().length];
        // A missing constant's NoSuchFieldError is caught, so the table still builds.
        try {
            displayMode[BlazePlayerDisplayMode.FIXED_RATIO_9_16.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            displayMode[BlazePlayerDisplayMode.RESIZE_ASPECT_FILL_CENTER_CROP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$blaze$blazesdk$core$theme$player$BlazePlayerDisplayMode = displayMode;
    }
}
