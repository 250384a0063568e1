/*
 * A story ad display mode that holds an interval; invoke(numberOfStories) builds one from a story
 * count.
 */
package com.ixsafen.blazesdk

internal data class EveryXStories(
    val interval: Int
) : StoryAdsDisplayMode() {
    companion object {
        operator fun invoke(numberOfStories: Int) = EveryXStories(interval = numberOfStories)
    }
}
