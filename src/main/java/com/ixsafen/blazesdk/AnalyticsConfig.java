/*
 * Resolves the analytics settings once, when the class is first initialized. It fetches the track
 * and do-not-track DAOs from the shared database, takes the session's event tracker, and parses
 * three integers from the remote configuration, each with a fixed fallback. Every field is static
 * final, so configuration that changes afterwards is not picked up here.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.core.database.BlazeDatabase;

import kotlin.text.StringsKt;

public abstract class AnalyticsConfig {
    public static final AbstractAnalyticsTrackDao analyticsTrackDao;
    public static final AnalyticsDoNotTrackDaoBase analyticsDoNotTrackDao;

    public static final AnalyticsEventTracker sampleConfig;

    public static final int firstIntervalSeconds;
    public static final int secondIntervalSeconds;
    public static final int thirdIntervalSeconds;

    public static final StartIoCoroutineLambda defaultSettings;

    static {
        BlazeDatabase database = BlazeDatabase.Companion.instance();
        // Each DAO is null when the database instance is not available.
        analyticsTrackDao = database != null ? database.getAnalyticsTrackDao() : null;
        database = BlazeDatabase.Companion.instance();
        analyticsDoNotTrackDao = database != null ? database.getAnalyticsDoNotTrackDao() : null;

        sampleConfig = SessionManager.analyticsEventTracker;

        // Values come from the remote configuration, falling back to defaults when missing or not numeric
        Integer intOrNull;
        Configurations configurations = ConfigurationsHolder.appConfig != null ? ConfigurationsHolder.appConfig.configurations : null;
        String analyticsMinAllowedBatchSize = configurations != null ? configurations.analyticsMinAllowedBatchSize : null;
        // toIntOrNull returns null for text such as "abc", so both that case and a missing value
        // give 30, while "50" gives 50.
        intOrNull = analyticsMinAllowedBatchSize != null && (intOrNull = StringsKt.toIntOrNull(analyticsMinAllowedBatchSize)) != null ? intOrNull : 30;
        firstIntervalSeconds = intOrNull;

        configurations = ConfigurationsHolder.appConfig != null ? ConfigurationsHolder.appConfig.configurations : null;
        analyticsMinAllowedBatchSize = configurations != null ? configurations.analyticsMaxAllowedBatchSize : null;
        // Reads analyticsMaxAllowedBatchSize, defaulting to 80 when it is absent or not numeric.
        secondIntervalSeconds = analyticsMinAllowedBatchSize != null && (intOrNull = StringsKt.toIntOrNull(analyticsMinAllowedBatchSize)) != null ? intOrNull : 80;

        configurations = ConfigurationsHolder.appConfig != null ? ConfigurationsHolder.appConfig.configurations : null;
        analyticsMinAllowedBatchSize = configurations != null ? configurations.analyticsBatchIntervalInSeconds : null;

        // Reads analyticsBatchIntervalInSeconds, defaulting to 15 the same way.
        thirdIntervalSeconds = analyticsMinAllowedBatchSize != null && (intOrNull = StringsKt.toIntOrNull(analyticsMinAllowedBatchSize)) != null ? intOrNull : 15;
        defaultSettings = new StartIoCoroutineLambda(null);
    }

    /** The smallest batch the uploader sends (the minimum batch size), under the name it reads. */
    public static final int minTracksToSend = firstIntervalSeconds;

}
