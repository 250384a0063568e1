package com.ixsafen.blazesdk

/**
 * Represents an interval-based setting where [interval] determines
 * how often it repeats (every X moments).
 */
internal data class EveryXMoments(
    val interval: Int
) : MomentsAdsDisplayMode() {
    companion object {
        operator fun invoke(nthMoment: Int) = EveryXMoments(interval = nthMoment)
    }
}
