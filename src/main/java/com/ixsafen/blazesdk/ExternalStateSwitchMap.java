/*
 * Builds a table indexed by StoryExternalState ordinal, writing case numbers 1 to 6 at fixed
 * positions 7, 0, 4, 5, 1 and 8; positions not written stay 0. The table length comes from
 * values().length, so it needs at least nine constants.
 */
package com.ixsafen.blazesdk;

public abstract class ExternalStateSwitchMap {
    public static final int[] $SwitchMap$com$blaze$blazesdk$StoryExternalState;

    static {
        int[] iArr = new int[StoryExternalState.values().length];
        try {
            iArr[7] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[0] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[4] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[5] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[1] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[8] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        $SwitchMap$com$blaze$blazesdk$StoryExternalState = iArr;
    }
}
