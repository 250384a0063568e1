package com.ixsafen.blazesdk

import androidx.viewpager2.widget.ViewPager2
import com.ixsafen.blazesdk.core.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.core.delegates.BlazePlayerType

/** What the stories adapter hands its holders: the stories player screen. */
internal interface StoryCallbackListener : BlazeOptionalCallback

/** The screen's pager, as the story holders read it. */
internal interface StoriesPagerHolder {
    val viewPager: ViewPager2
}

/**
 * The stories player screen as its page holders and helpers see it: the player view model, the
 * pager of stories, closing the player and handing a page's CTA on.
 */
internal interface StoriesViewer : StoryCallbackListener {
    fun getStoriesViewModel(): StoryPlayerViewModel
    val pagerHolder: StoriesPagerHolder?

    fun exitStories(exitTrigger: EventExitTrigger)

    fun onPlayableClick(playable: BlazePlayableItem, playerType: BlazePlayerType)
}

/** The player view model, as the story holders and the screen's helpers read it. */
internal val StoriesViewer.storiesViewModel: StoryPlayerViewModel get() = getStoriesViewModel()
internal val StoriesViewer.viewModel: StoryPlayerViewModel get() = getStoriesViewModel()
