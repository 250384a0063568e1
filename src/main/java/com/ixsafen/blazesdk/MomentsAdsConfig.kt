package com.ixsafen.blazesdk

import java.util.Date

/**
 * Pairs a component type with a start time and an end time.
 */
data class MomentsAdsConfig(
    val type: BaseComponent,
    val startTime: Date,
    val endTime: Date
)
