package com.ixsafen.blazesdk

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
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

/** The playlist navigation as the stories screen observes it: [PageNavigationListener] drags the pager or closes the player. */
internal fun PlaylistNavigationEventHandler(fragment: StoriesFragment) = Observer(PageNavigationListener(fragment))

/**
 * Drags the pager one page width, [direction]'s step signing the finger's move (FORWARD, +1, drags
 * toward the previous page of a left-to-right pager), in [numOfFrames] moves spread over
 * [delayInMillis]; the pager then settles on the page the drag reached.
 */
internal fun ViewPager2.fakeDragTo(direction: PageStep, numOfFrames: Int, delayInMillis: Long) {
    val step = direction.step * width.toFloat() / numOfFrames
    beginFakeDrag()
    for (frame in 1..numOfFrames) {
        postDelayed({
            fakeDragBy(step)
            if (frame == numOfFrames) endFakeDrag()
        }, delayInMillis * frame / numOfFrames)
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
