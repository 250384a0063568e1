/*
 * A StoryAdsDisplayMode variant holding a list of page indexes; as a data class, it compares equal
 * by that list.
 */
package com.ixsafen.blazesdk

internal data class FixedPagesIndex(val pageIndexes: List<Int>) : StoryAdsDisplayMode() {
    companion object {
        operator fun invoke(index: List<Int>) = FixedPagesIndex(pageIndexes = index)
    }
}
