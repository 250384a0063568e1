/*
 * Fills the ViewType case-number table at class initialization using fixed slots rather than
 * ordinal lookups: ordinal 1 maps to case 1 and ordinal 0 to case 2, so the numbering runs
 * opposite to declaration order.
 */
package com.ixsafen.blazesdk;

public abstract class ViewTypeSwitchMap {
    public static final int[] $SwitchMap$com$blaze$blazesdk$ViewType;

    static {
        int[] viewTypes = new int[ViewType.values().length];
        try {
            viewTypes[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            viewTypes[0] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$ViewType = viewTypes;
        int[] layoutModes = new int[LayoutMode.values().length];
        try {
            layoutModes[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            layoutModes[1] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
