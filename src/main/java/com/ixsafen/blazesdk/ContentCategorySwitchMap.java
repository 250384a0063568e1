/*
 * Builds a ContentCategory case-number table at class initialization by writing fixed slots 0 to 3
 * rather than looking up ordinals, so the ordinal-0 constant maps to 1 and the ordinal-3 constant
 * maps to 4.
 */
package com.ixsafen.blazesdk;

public abstract class ContentCategorySwitchMap {
    public static final int[] $SwitchMap$com$blaze$blazesdk$ContentCategory;

    static {
        int[] categories = new int[ContentCategory.values().length];
        try {
            categories[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            categories[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            categories[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            categories[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$ContentCategory = categories;
    }
}
