/*
 * Updates the neighbours of the pager's current story, doing nothing when there is no pager or the
 * current story is not visible.
 */
package com.ixsafen.blazesdk

internal suspend fun StoriesFragment.scrollToCurrentItem(shouldScrollToNextStory: Boolean) {
    viewPagerHolder?.let {
        if (isCurrentStoryVisible()) {
            storiesAdapter?.updateNeighbors(it.viewPager.currentItem, shouldScrollToNextStory)
        }
    }
}

/** The scroll, as the bottom sheet's collector calls it. */
internal suspend fun StoriesFragment.ScrollToCurrentItemJob(shouldScrollToNextStory: Boolean) = scrollToCurrentItem(shouldScrollToNextStory)
