package com.ixsafen.blazesdk.core.managers

/** How much media the SDK pre-caches. */
enum class CachingLevel(
    /** Entry i: how many pages of the story i places after the current one the player pre-caches. */
    val pagesToPreload: List<Int>,
) {
    DEFAULT(listOf(2, 1)),
}
