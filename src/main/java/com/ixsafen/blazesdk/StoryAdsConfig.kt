package com.ixsafen.blazesdk

import java.util.Date

/**
 * Holds a marker type together with its start and end times.
 */
internal data class StoryAdsConfig(
    val type: AbstractBaseMarker,
    val startTime: Date,
    val endTime: Date,
)
