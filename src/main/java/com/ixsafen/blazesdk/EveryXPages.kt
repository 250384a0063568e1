package com.ixsafen.blazesdk

/**
 * Interval marker that recurs every [interval] pages.
 */
public data class EveryXPages(val interval: Int) : StoryAdsDisplayMode() {
    companion object {
        operator fun invoke(numberOfPages: Int) = EveryXPages(interval = numberOfPages)
    }
}
