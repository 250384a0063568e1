/*
 * While the fragment is resumed, runs two collectors of the view model's moments list side by
 * side: one feeds the pager adapter and positions the pager on the first non-empty list, the other
 * tells the view model the list has loaded once it is non-empty or the view model reports an
 * error. Throwables raised while handling an emission go to the global catcher, and collection
 * continues.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

suspend fun MomentsFragment.observeViewModelWhenResumed() {
    val fragment = this
    // The block restarts each time the lifecycle reaches RESUMED and is cancelled when it drops
    // below, so no collection happens while paused.
    repeatOnLifecycle(Lifecycle.State.RESUMED) {
        launch {
            playerViewModel
                .momentsList
                .collect(
                    object : FlowCollector<List<MomentsCellViewModel>?> {
                        override suspend fun emit(value: List<MomentsCellViewModel>?) {
                            try {
                                if (value?.isNotEmpty() == true) {
                                    pagerAdapter?.submitList(value)

                                    if (!isInitialized) {
                                        binding?.run {
                                            blazeMomentsViewPager.setCurrentItem(playerViewModel.currentItemIndex, false)
                                            blazeMomentsViewPager.makeVisible()
                                        }
                                        isInitialized = true
                                    }
                                }
                            } catch (e: Throwable) {
                                BlazeSDK.globalThrowableCatcher(e, null)
                            }
                        }
                    },
                )
        }
        launch {
            playerViewModel
                .momentsList
                .collect {
                    fragment.runCatching {
                        if (!it.isNullOrEmpty() || fragment.playerViewModel.hasError) {
                            playerViewModel.listLoaded()
                        }
                    }.onFailure { e ->
                        BlazeSDK.globalThrowableCatcher(e, null)
                    }
                }
        }
    }
}
