package com.ixsafen.blazesdk

import java.util.Date

/**
 * Holds a marker type together with its start and end times.
 */
internal data class StoryAdsConfig(
    val type: StoryAdsDisplayMode,
    val startTime: Date,
    val endTime: Date,
) {
    companion object {
        /** The config under the names the ads configuration mapper passes. */
        operator fun invoke(displayMode: StoryAdsDisplayMode, startDate: Date, endDate: Date) =
            StoryAdsConfig(type = displayMode, startTime = startDate, endTime = endDate)
    }
}
