package com.ixsafen.blazesdk

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.ixsafen.blazesdk.core.analytics.enums.EventExitTrigger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Moves the current story's progress bar with the player's position. */
internal class ViewModelProviderCollector(private val fragment: StoriesFragment) : suspend () -> Unit {
    override suspend fun invoke() = collect()

    suspend fun collect() {
        val sync = StoryPlaybackPositionSync(fragment)
        fragment.storiesViewModel.positionAndDuration.collect { sync(it) }
    }
}

/** Hands each page the view model prepares to the pager and the player. */
internal class PlayerStateCollector(private val fragment: StoriesFragment) : suspend (PlayableState?) -> Unit {
    override suspend fun invoke(state: PlayableState?) {
        if (state is ReadyToPrepareUIFor) with(StoriesFragment) { fragment.playWithIma(state.playable) }
    }
}

/** Shows the mute state on the current story and its neighbours. */
internal class StoryMuteStateUpdateAction(private val fragment: StoriesFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenView { fragment.scrollToCurrentItem(value) }
    }
}

/**
 * Moves the pager to the next or previous story when a story's pages run out; after the last
 * story the player closes.
 */
internal class PlaylistNavigationEventHandler(private val fragment: StoriesFragment) :
    Observer<Pair<Boolean, PageDirection>> {
    override fun onChanged(value: Pair<Boolean, PageDirection>) {
        val (isLastStory, direction) = value
        val pager = fragment.carouselBinding?.blazeStoriesViewPager ?: return
        when (direction) {
            PageDirection.NEXT ->
                if (isLastStory) fragment.exitStories(EventExitTrigger.STORIES_COMPLETED)
                else pager.setCurrentItem(pager.currentItem + 1, true)
            PageDirection.PREV -> if (pager.currentItem > 0) pager.setCurrentItem(pager.currentItem - 1, true)
            else -> Unit
        }
    }
}

private fun CoroutineScope.launchWhenView(block: suspend () -> Unit) {
    launch {
        try {
            block()
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            BlazeSDK.globalThrowableCatcher(t, null)
        }
    }
}

/** The first-time slide's CTA closes the slide; the player then starts. */
internal class FirstTimeSlideCtaListener(private val fragment: StoriesFragment) : () -> Unit {
    override fun invoke() {
        fragment.storiesViewModel.updateFirstTimeSlideState()
    }
}
