package com.ixsafen.blazesdk

// Forwards the play button state to the pager adapter for the current page
private suspend fun MomentsFragment.applyPlayButtonState(playButtonState: PlayerItemButtonState) {
    // Does nothing when the binding is null or the current item isn't visible.
    _binding?.let {
        with(it) {
            if (isCurrentPlayableVisible()) {
                pagerAdapter?.updatePlayButtonState(
                    playButtonState,
                    viewPager.currentItem
                )
            }
        }
    }
}
