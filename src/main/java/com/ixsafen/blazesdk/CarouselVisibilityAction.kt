/*
 * Suspending callback that resets the adapter's preview image for the pager's current page. It
 * acts only when the carousel turns visible, the fragment has a pager holder and its current story
 * is visible.
 */
package com.ixsafen.blazesdk

internal class CarouselVisibilityAction(
        private val owner: StoriesFragment,
) : suspend (Boolean) -> Unit {
        override suspend operator fun invoke(isVisible: Boolean) {
                val viewPagerHolder = owner.viewPagerHolder
                if (viewPagerHolder != null &&
                        owner.isCurrentStoryVisible() &&
                        isVisible
                ) {
                        owner.storiesAdapter?.resetPreviewImage(viewPagerHolder.viewPager.currentItem)
                }
        }
}
