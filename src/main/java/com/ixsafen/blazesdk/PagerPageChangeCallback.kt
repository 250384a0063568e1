/*
 * Reacts to changes in the moments pager. Each selection updates the furthest played index and,
 * once the pager is idle, preloads upcoming moments and plays the selected one. Input is turned
 * off while a page settles and turned back on when it is idle, and any selection deferred
 * mid-scroll runs at that point.
 */
package com.ixsafen.blazesdk

import androidx.viewpager2.widget.ViewPager2

import com.ixsafen.blazesdk.core.analytics.enums.EventNavigationDirection

internal class PagerPageChangeCallback(private val host: MomentsFragment) :
    ViewPager2.OnPageChangeCallback() {

    /**
     * Holds at most one deferred page-change action. A newer selection overwrites an older one, so
     * only the last page selected during a scroll gets tracked.
     */
    private var pendingAction: (() -> Unit)? = null

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        when (state) {
            ViewPager2.SCROLL_STATE_IDLE -> {
                // Page is idle (settled)
                host.binding?.blazeMomentsViewPager?.isUserInputEnabled = true
                val action = pendingAction
                pendingAction = null
                action?.invoke()
            }

            ViewPager2.SCROLL_STATE_DRAGGING -> {
                // User is dragging the page
            }

            ViewPager2.SCROLL_STATE_SETTLING -> {
                // Page is settling after a drag or animation
                host.binding?.blazeMomentsViewPager?.isUserInputEnabled = false
            }
        }
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        host.playerViewModel.updateMaxPlayedIndex(position)
        val pager = host.binding?.blazeMomentsViewPager
        if (pager != null && ViewPagerUtils.isPagerIdle(pager)) {
            trackPageChange(position)
        } else {
            pendingAction = { trackPageChange(position) }
        }
    }

    private fun trackPageChange(position: Int) {
        try {
            val viewModel = host.playerViewModel
            val playlist = viewModel.playlist
            // If the current playable is not in the playlist, the index becomes -1 and every
            // position counts as FORWARD. For example, with the current item at 3, selecting 2
            // gives BACKWARD.
            val currentIndex = playlist.indexOf(viewModel.currentPlayable).takeIf { it >= 0 }
                ?: -1
            val direction =
                if (position < currentIndex) EventNavigationDirection.BACKWARD else EventNavigationDirection.FORWARD
            preload(position)
            viewModel.preloadAdjacent(position)
            playlist.getOrNull(position)?.let {
                viewModel.playMoment(it, direction)
            }
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher(throwable, null)
        }
    }

    private fun preload(position: Int) {
        try {
            val viewModel = host.playerViewModel
            with(viewModel.cachingLevel) {
                (position..position + pagesToPreload.first()).forEach { itemIndex ->
                    val moment = viewModel.playlist.getOrNull(itemIndex)
                    moment?.let { viewModel.preloadItem(it) }
                }
            }
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher(throwable, null)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        // A positive pixel offset means the next page is partly visible, so position + 1 counts as
        // reached.
        if (positionOffsetPixels > 0) {
            host.playerViewModel.updateMaxPlayedIndex(position + 1)
        }
    }
}
