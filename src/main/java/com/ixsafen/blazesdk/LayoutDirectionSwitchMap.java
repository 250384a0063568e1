/*
 * Builds a table mapping BlazeLayoutDirection ordinals to case numbers, LTR to 1 and RTL to 2,
 * when the class initializes. A constant missing at run time leaves its entry 0.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.core.models.BlazeLayoutDirection;

public abstract class LayoutDirectionSwitchMap {
    public static final int[] $SwitchMap$com$blaze$blazesdk$LayoutOption;

    static {
        // This table is filled but never stored; the field receives the layout direction table below.
        int[] iArr = new int[LayoutOption.values().length];
        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[2] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[1] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[3] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        // Sized from BlazeLayoutDirection, not LayoutOption, so the stored field is indexed by
        // direction ordinals.
        int[] iArr2 = new int[BlazeLayoutDirection.values().length];
        try {
            iArr2[BlazeLayoutDirection.LTR.ordinal()] = 1;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr2[BlazeLayoutDirection.RTL.ordinal()] = 2;
        } catch (NoSuchFieldError unused6) {
        }
        $SwitchMap$com$blaze$blazesdk$LayoutOption = iArr2;
    }
}
