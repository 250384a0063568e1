/*
 * Supplies YouTubeViewModel to ViewModelProvider with the given repository and schedulers. The
 * requested class isn't checked, so the unchecked cast assumes callers ask only for
 * YouTubeViewModel.
 */
package com.cysanix.video.youtube.v2.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cysanix.video.youtube.v2.YouTubeRepository
import io.reactivex.Scheduler

@Suppress("UNCHECKED_CAST")
class YouTubeViewModelFactory(
    private val repo: YouTubeRepository,
    private val ioScheduler: Scheduler,
    private val mainScheduler: Scheduler
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return YouTubeViewModel(
            repo,
            ioScheduler,
            mainScheduler
        ) as T
    }
}
