/*
 * Fills two lookup tables at class initialization that turn the stories and moments ad-config type
 * constants into case numbers for integer switches: stories get 1 to 4 and moments get 1 to 3.
 * Each table is sized to its enum and indexed by the constant's runtime ordinal, so unlisted
 * constants read 0. A missing constant raises NoSuchFieldError, which is caught per entry so the
 * rest of the table still fills.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeMomentsAdsConfigType;
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeStoriesAdsConfigType;

public abstract class AdsConfigTypeSwitchMap {
    public static final int[] $SwitchMap$com$blaze$blazesdk$features$ads$custom_native$models$BlazeStoriesAdsConfigType;
    public static final int[] $SwitchMap$com$blaze$blazesdk$features$ads$custom_native$models$BlazeMomentsAdsConfigType;

    static {
        int[] storiesTypes = new int[BlazeStoriesAdsConfigType.values().length];
        try {
            storiesTypes[BlazeStoriesAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            storiesTypes[BlazeStoriesAdsConfigType.EVERY_X_STORIES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            storiesTypes[BlazeStoriesAdsConfigType.FIXED_PAGES_INDEX.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            storiesTypes[BlazeStoriesAdsConfigType.NONE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$features$ads$custom_native$models$BlazeStoriesAdsConfigType = storiesTypes;
        // The two tables are numbered independently: NONE is 4 for stories but 3 for moments, so a
        // switch must read the table that matches its enum.
        int[] momentsTypes = new int[BlazeMomentsAdsConfigType.values().length];
        try {
            momentsTypes[BlazeMomentsAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            momentsTypes[BlazeMomentsAdsConfigType.EVERY_X_MOMENTS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            momentsTypes[BlazeMomentsAdsConfigType.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$features$ads$custom_native$models$BlazeMomentsAdsConfigType = momentsTypes;
    }
}
