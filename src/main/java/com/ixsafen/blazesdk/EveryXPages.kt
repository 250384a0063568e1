package com.ixsafen.blazesdk

/**
 * Interval marker that recurs every [interval] pages.
 */
public data class EveryXPages(val interval: Int) : AbstractBaseMarker() {
    companion object {
        operator fun invoke(numberOfPages: Int) = EveryXPages(interval = numberOfPages)
    }
}
