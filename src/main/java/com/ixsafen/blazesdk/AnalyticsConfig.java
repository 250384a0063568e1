package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.core.database.BlazeDatabase;
import kotlin.text.StringsKt;

public abstract class AnalyticsConfig {
    public static final AnalyticsEventTracker sampleConfig = AnalyticsEventTracker.INSTANCE;

    /** The DAO of queued events, or null while no database exists. */
    public static AnalyticsTrackDao getAnalyticsTrackDao() {
        BlazeDatabase database = BlazeDatabase.Companion.instance();
        return database != null ? database.getAnalyticsTrackDao() : null;
    }

    /** The DAO of the events queued while do-not-track is on, or null while no database exists. */
    public static AnalyticsDoNotTrackDao getAnalyticsDoNotTrackDao() {
        BlazeDatabase database = BlazeDatabase.Companion.instance();
        return database != null ? database.getAnalyticsDoNotTrackDao() : null;
    }

    // Values come from the remote configuration, falling back to defaults when missing or not numeric.
    // Defaults are 30 for the minimum batch size, 80 for the maximum and 15 for the batch interval. A null
    // or non-numeric string such as "abc" yields the default.

    /** The smallest batch of events that is sent. */
    public static int getFirstIntervalSeconds() {
        Configurations configurations = BlazeSDK.INSTANCE.getAppConfig() != null ? BlazeSDK.INSTANCE.getAppConfig().getConfigurations() : null;
        return intOr(configurations != null ? configurations.getAnalyticsMinAllowedBatchSize() : null, 30);
    }

    /** The largest batch of events sent at once. */
    public static int getSecondIntervalSeconds() {
        Configurations configurations = BlazeSDK.INSTANCE.getAppConfig() != null ? BlazeSDK.INSTANCE.getAppConfig().getConfigurations() : null;
        return intOr(configurations != null ? configurations.getAnalyticsMaxAllowedBatchSize() : null, 80);
    }

    /** Seconds between two batches. */
    public static int getThirdIntervalSeconds() {
        Configurations configurations = BlazeSDK.INSTANCE.getAppConfig() != null ? BlazeSDK.INSTANCE.getAppConfig().getConfigurations() : null;
        return intOr(configurations != null ? configurations.getAnalyticsBatchIntervalInSeconds() : null, 15);
    }

    private static int intOr(String value, int defaultValue) {
        Integer parsed = value != null ? StringsKt.toIntOrNull(value) : null;
        return parsed != null ? parsed : defaultValue;
    }
}
