/*
 * Translates Mode ordinals into switch case numbers by raw index: ordinal 3 becomes 1, 2 stays 2,
 * 0 becomes 3, 1 becomes 4, and ordinals 4, 5 and 6 become 5, 6 and 7. The array is sized from
 * Mode.values(), so any further ordinal keeps 0.
 */
package com.ixsafen.blazesdk;

public abstract class ModeSwitchMap {
    public static final int[] $SwitchMap$com$blaze$blazesdk$Mode;

    static {
        int[] map = new int[Mode.values().length];
        try {
            map[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[0] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[1] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[6] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$Mode = map;
    }
}
