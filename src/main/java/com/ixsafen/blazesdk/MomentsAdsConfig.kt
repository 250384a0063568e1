package com.ixsafen.blazesdk

import java.util.Date

/**
 * Pairs a component type with a start time and an end time.
 */
data class MomentsAdsConfig(
    val type: MomentsAdsDisplayMode,
    val startTime: Date,
    val endTime: Date
) {
    companion object {
        /** The config under the names the ads configuration mapper passes. */
        operator fun invoke(displayMode: MomentsAdsDisplayMode, startDate: Date, endDate: Date) =
            MomentsAdsConfig(type = displayMode, startTime = startDate, endTime = endDate)
    }
}
