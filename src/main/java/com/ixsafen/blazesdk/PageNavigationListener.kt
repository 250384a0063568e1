/*
 * Turns an (is-first-or-last, direction) pair into stories navigation: at the first or last story
 * it exits the stories with a skip or completed trigger, otherwise it picks a page step from the
 * direction and the pager's layout direction and fake-drags the pager. Errors go to the global
 * catcher.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.analytics.enums.EventExitTrigger

internal class PageNavigationListener(private val storiesFragment: StoriesFragment) :
    (Pair<Boolean, PageDirection>) -> Unit {
    override fun invoke(isFirstOrLastAndNavigation: Pair<Boolean, PageDirection>) {
        try {
            // Without a pager holder or pager there is nothing to move, so the call does nothing.
            val viewPager2 = storiesFragment.viewPagerHolder?.viewPager ?: return
            val pageDirection =
                when (isFirstOrLastAndNavigation.second) {
                    PageDirection.PREV -> {
                        if (isFirstOrLastAndNavigation.first) {
                            storiesFragment.exitStories(
                                exitTrigger = EventExitTrigger.SKIP,
                            )
                            return
                        }
                        // PREV maps to BACKWARD in right-to-left layout and FORWARD otherwise;
                        // NEXT uses the opposite mapping.
                        if (viewPager2.isRtl()) PageStep.BACKWARD else PageStep.FORWARD
                    }

                    PageDirection.NEXT -> {
                        // NEXT on the last story ends the flow as completed; otherwise it pages
                        // onward.
                        if (isFirstOrLastAndNavigation.first) {
                            storiesFragment.exitStories(
                                exitTrigger = EventExitTrigger.STORIES_COMPLETED,
                            )
                            return
                        }

                        if (viewPager2.isRtl()) PageStep.FORWARD else PageStep.BACKWARD
                    }

                    else -> return
                }
            // Frame count and delay passed to fakeDragTo for the animated page change.
            val numOfFrames = 10
            val delayInMillis: Long = 200
            viewPager2.fakeDragTo(
                direction = pageDirection,
                numOfFrames = numOfFrames,
                delayInMillis = delayInMillis,
            )
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }
}
