package com.ixsafen.blazesdk

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ixsafen.blazesdk.core.analytics.enums.EventExitTrigger

/** The stories screen's view model, under the name the stories screen's effect and helpers call. */
internal fun StoriesFragment.getStoriesViewModel(): StoryPlayerViewModel = storiesViewModel

/** The stories pager pages sideways, one story a page. */
internal fun ViewPager2.setupViewPager() {
    orientation = ViewPager2.ORIENTATION_HORIZONTAL
}

/** A swipe back past the first story closes the stories player. */
internal class PageChangeCallback(private val fragment: StoriesFragment) : () -> Unit {
    override fun invoke() = fragment.exitStories(EventExitTrigger.SWIPE)
}

/** When a swipe past the pager's start fires, as the stories screen names it. */
internal typealias SwipeTrigger = SwipeTriggerMode

/** Joins a swipe past the start of [RecyclerView]s to an action ([swipeDownToExitListener] does the work). */
internal object SwipeHelper {
    fun attachSwipe(recycler: RecyclerView, orientation: Orientation2, positionOffset: Int, after: SwipeTrigger, onSwipe: () -> Unit) =
        recycler.swipeDownToExitListener(SwipeOrientation.valueOf(orientation.name), positionOffset, after, onSwipe)
}

/** The stories screen's collector of the playlists, as the screen launches it. */
internal typealias ResumedLifecycleCollector = LifecycleStateCollector

/** The stories screen's collector of the player's start, as the screen launches it. */
internal typealias StoriesStartedCollector = ObserveLatestStoryState

/** The story being played, under the name the stories screen calls. */
internal fun StoryPlayerViewModel.getCurrentPlaylist(): BlazePlaylist? = currentPlaylist

/** The page being played, under the name the players' screens call. */
internal fun PlayerViewModel.getCurrentPlayable(): BlazePlayableItem? = currentPlayable

/** The index of [element], or null when the list doesn't hold it. */
internal fun <T> List<T>.indexOfOrNull(element: T): Int? = indexOf(element).takeIf { it >= 0 }
