/*
 * Forwards a player position, given as a (current, total) pair, to the stories adapter as progress
 * for the pager's current page.
 */
package com.ixsafen.blazesdk

internal class StoryPlaybackPositionSync(
    private val owner: StoriesFragment
) {
    suspend operator fun invoke(position: Pair<Long, Long>) {
        val (currentPosition, totalDuration) = position
        val carouselBinding = owner.carouselBinding ?: return
        // The update is dropped when the carousel view is gone or the current story is not
        // visible.
        if (!owner.isCurrentStoryVisible()) return
        owner.storiesAdapter?.updateProgress(
            carouselBinding.blazeStoriesViewPager.currentItem,
            currentPosition,
            totalDuration
        )
    }
}
