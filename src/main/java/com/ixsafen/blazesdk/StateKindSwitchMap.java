/*
 * Table from StateKind ordinals to switch case numbers: ordinal 0 gives case 1 and ordinal 1 gives
 * case 2.
 */
package com.ixsafen.blazesdk;

public abstract class StateKindSwitchMap {
    public static final int[] $SwitchMap$com$blaze$blazesdk$StateKind;

    static {
        // The array is sized to the number of StateKind constants, and slots not set here stay 0.
        int[] mapping = new int[StateKind.values().length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$blaze$blazesdk$StateKind = mapping;
    }
}
