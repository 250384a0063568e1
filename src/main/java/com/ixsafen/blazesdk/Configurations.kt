/*
 * Holds remote configuration values. Numeric settings arrive as strings, so callers parse them,
 * for example with toIntOrNull and a default when parsing fails.
 */
package com.ixsafen.blazesdk

internal data class Configurations(
    @JvmField
    val analyticsBatchIntervalInSeconds: String,
    @JvmField
    val analyticsMaxAllowedBatchSize: String,
    @JvmField
    val analyticsMinAllowedBatchSize: String,
    @JvmField
    val activityFetchTimeIntervalInSeconds: String,
    val activitySyncMinAllowedBatchSize: String,
    val activitySyncTimeIntervalInSeconds: String,
    @JvmField
    val allowActivitySync: Boolean,
    val disableAppActivityEvents: Boolean,
)
