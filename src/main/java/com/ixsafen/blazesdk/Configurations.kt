package com.ixsafen.blazesdk

/**
 * Numeric settings are kept as strings; consumers parse them and supply their own defaults.
 */
internal data class Configurations(
    val analyticsBatchIntervalInSeconds: String,
    val analyticsMaxAllowedBatchSize: String,
    val analyticsMinAllowedBatchSize: String,
    val activityFetchTimeIntervalInSeconds: String,
    val activitySyncMinAllowedBatchSize: String,
    val activitySyncTimeIntervalInSeconds: String,
    val allowActivitySync: Boolean,
    val disableAppActivityEvents: Boolean,
)
