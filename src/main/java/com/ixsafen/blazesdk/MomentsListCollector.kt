/*
 * Feeds moments lists into a fragment's pager adapter; the first non-empty list also positions the
 * pager at the view model's current index and reveals it.
 */
package com.ixsafen.blazesdk

import kotlinx.coroutines.flow.FlowCollector

class MomentsListCollector(
    private val fragment: MomentsFragment,
) : FlowCollector<List<MomentsCellViewModel>> {
    override suspend fun emit(value: List<MomentsCellViewModel>) {
        // Empty lists are ignored, leaving the adapter's previous contents in place.
        if (value.isNotEmpty()) {
            fragment.pagerAdapter?.submitList(value)

            // Jump to the start position only on the first non-empty list
            if (!fragment.isInitialized) {
                fragment.binding?.run {
                    blazeMomentsViewPager.setCurrentItem(fragment.playerViewModel.currentItemIndex, false)
                    blazeMomentsViewPager.makeVisible()
                }
                fragment.isInitialized = true
            }
        }
    }
}
