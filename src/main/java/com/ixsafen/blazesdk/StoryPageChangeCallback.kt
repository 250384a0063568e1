/*
 * Drives story navigation in a ViewPager2 whose pages are playlists, turning page selection,
 * scrolling and drag-state changes into view-model updates, playback pause and resume, and
 * STORY_EXIT analytics. When a page is selected while the pager is still moving, the navigation is
 * stored in pendingAction and run once the pager reports SCROLL_STATE_IDLE; otherwise
 * navigateToStory runs at once. exitTrigger is set when a drag starts and passed along, so a fake
 * drag is reported as SKIP and a finger drag as SWIPE. navigateToStory maps a page index to a flat
 * index in the view model's playable list and switches to that item.
 */
package com.ixsafen.blazesdk

import androidx.viewpager2.widget.ViewPager2
import com.ixsafen.blazesdk.core.analytics.enums.EventActionName
import com.ixsafen.blazesdk.core.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.core.analytics.enums.EventNavigationDirection

/**
 * Manages page-change navigation for [StoriesViewer].
 * Owns drag-state tracking, pending navigation actions, and playlist switching logic.
 */
internal class StoryPageChangeCallback(
    private val host: StoriesViewer,
) : ViewPager2.OnPageChangeCallback() {
    /**
     * Last selected page; -1 before any selection, so the first selection always counts as
     * FORWARD.
     */
    private var currentPage: Int = -1
    var exitTrigger: EventExitTrigger = EventExitTrigger.SWIPE
    var pendingAction: (() -> Unit)? = null

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        host.storiesViewModel.updateMaxIndex(position)
        // Computed before currentPage is overwritten so it compares against the previous page,
        // e.g. 3 to 2 gives BACKWARD.
        val direction = determineNavigationDirection(currentPage, position)
        currentPage = position
        val pager =
            host.pagerHolder
                ?.viewPager
                ?.takeIf { ViewPagerUtils.isPagerIdle(it) }
        if (pager != null) {
            navigateToStory(position, direction, exitTrigger)
        } else {
            // Deferred until the pager reaches SCROLL_STATE_IDLE, where onPageScrollStateChanged
            // invokes it.
            pendingAction = StoryNavigationAction(this, position, direction)
        }
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        // A positive pixel offset means the next page is partly on screen, e.g. position 2 with 30
        // px raises the max index to 3.
        if (positionOffsetPixels > 0) {
            host.storiesViewModel.updateMaxIndex(position + 1)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        when (state) {
            ViewPager2.SCROLL_STATE_DRAGGING -> {
                with(host.storiesViewModel) {
                    playbackState = DragState.DRAGGING_VIEW_PAGER
                    playOrPause(false)
                }
                exitTrigger =
                    if (host.pagerHolder
                            ?.viewPager
                            ?.isFakeDragging == true
                    ) {
                        EventExitTrigger.SKIP
                    } else {
                        EventExitTrigger.SWIPE
                    }
            }

            ViewPager2.SCROLL_STATE_IDLE -> {
                host.pagerHolder
                    ?.viewPager
                    ?.isUserInputEnabled = true
                // invoke returns Unit, which is non-null, so the run block only executes when no
                // pending action exists; with an action pending, playback is not resumed here.
                pendingAction?.invoke()
                    ?: run {
                        host.storiesViewModel.playbackState = DragState.IDLE
                        host.storiesViewModel.playOrPause(true)
                    }
            }

            ViewPager2.SCROLL_STATE_SETTLING -> {
                // Input stays off while settling and is re-enabled on IDLE, so a new drag cannot
                // start mid-animation.
                host.pagerHolder
                    ?.viewPager
                    ?.isUserInputEnabled = false
            }
        }
    }

    fun navigateToStory(
        page: Int,
        direction: EventNavigationDirection,
        exitTrigger: EventExitTrigger,
    ) {
        with(host.storiesViewModel) {
            try {
                // Throws when page is out of range; the catch below hands that to the global
                // throwable catcher.
                val targetPlaylistId = playlists[page].id

                // Send STORY_EXIT for the story being left
                if (currentPlaylist != null && targetPlaylistId != selectedPlaylistId) {
                    // STORY_EXIT is sent only when leaving one playlist for a different one, and
                    // only for story items.
                    when (val item = currentPlayable?.type) {
                        is StoryPageItem -> {
                            val props =
                                createStoryPlayerProps(
                                    type = item,
                                    exitTrigger = exitTrigger,
                                )
                            sendStoryEvent(EventActionName.STORY_EXIT, props)
                        }

                        is CustomNativeAdItem -> Unit

                        else -> Unit
                    }
                }
                selectedPlaylistId = targetPlaylistId
                initialPlaylistId = targetPlaylistId

                // Calculate and navigate to new position
                val playableOffset =
                    playlists
                        .take(page)
                        .fold(0) { acc, item -> acc + item.playables.size }
                // Read after the selected id was updated; falls back to the boundary index when
                // nothing is playing, and to 0 when there is no current playlist.
                val lastPlayingIndex =
                    currentPlaylist?.let {
                        if (currentPlayable.isNull()) {
                            it.findBoundaryIndex()
                        } else {
                            it.lastPlayingIndex
                        }
                    }

                preloadAdjacentStories()
                loadPlaylistsAround(page)
                // Flat index is offset plus in-playlist index, e.g. 8 + 1 = 9; getOrNull skips the
                // switch when that is past the end.
                playlist
                    .getOrNull(playableOffset + (lastPlayingIndex ?: 0))
                    ?.let { switchToItem(it, direction) }
            } catch (e: Throwable) {
                BlazeSDK.globalThrowableCatcher.invoke(e, null)
            }
        }
    }

    private fun determineNavigationDirection(
        oldPage: Int,
        newPage: Int,
    ): EventNavigationDirection =
        when {
            newPage < oldPage -> EventNavigationDirection.BACKWARD
            else -> EventNavigationDirection.FORWARD
        }
}
