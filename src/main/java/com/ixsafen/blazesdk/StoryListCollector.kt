package com.ixsafen.blazesdk

import kotlinx.coroutines.flow.FlowCollector

internal class StoryListCollector(
    private val owner: StoriesFragment
) : FlowCollector<List<BlazePlaylist>> {
    override suspend fun emit(value: List<BlazePlaylist>) {
        // Empty lists are skipped, so an empty emission never replaces the adapter's items.
        if (value.isEmpty()) return
        // Before the pager has its adapter (the first-time slide holds it back) nothing is shown and
        // the jump waits: the stories the player's start loads once the adapter exists come next.
        if (owner.storiesAdapter == null) return
        owner.storiesAdapter?.submitList(value)
        // This runs once: it jumps to the entry point without animation and shows the pager.
        // isViewActive is then set, so later lists are only resubmitted.
        if (!owner.isViewActive) {
            val entryPointIndex = owner.getStoriesViewModel().getStoryEntryPointIndex()
            owner.carouselBinding?.apply {
                blazeStoriesViewPager.setCurrentItem(entryPointIndex, false)
                blazeStoriesViewPager.makeVisible()
                owner.storiesAdapter?.updateNeighbors(
                    blazeStoriesViewPager.currentItem,
                    owner.getStoriesViewModel().volumeMuted.value ?: false
                )
            }
            owner.isViewActive = true
        }
    }
}
