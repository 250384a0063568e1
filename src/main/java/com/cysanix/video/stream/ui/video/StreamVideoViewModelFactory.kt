/*
 * Builds a StreamVideoViewModel from the stored schedulers, repository and tracker for any
 * requested modelClass. The unchecked cast to T is why the warning is suppressed.
 */
package com.cysanix.video.stream.ui.video

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cysanix.tracker.core.TrackingBroadcaster
import com.cysanix.video.stream.core.data.video.StreamVideoRepository
import io.reactivex.Scheduler

@Suppress("UNCHECKED_CAST")
class StreamVideoViewModelFactory(
        private val subscribeOn: Scheduler,
        private val observeOn: Scheduler,
        private val repo: StreamVideoRepository,
        private val tracker: TrackingBroadcaster
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return StreamVideoViewModel(
                subscribeOn, observeOn, repo, tracker
        ) as T
    }

}
