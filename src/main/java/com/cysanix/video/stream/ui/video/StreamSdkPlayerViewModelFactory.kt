/*
 * Supplies a ViewModelProvider with a StreamSdkPlayerViewModel built from the schedulers,
 * broadcaster, entry details, sessions and repository the factory holds, so these values reach the
 * view model's constructor.
 */
package com.cysanix.video.stream.ui.video

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cysanix.tracker.core.TrackingBroadcaster
import com.cysanix.video.stream.core.data.session.StreamSdkSessionRepository
import io.reactivex.Scheduler

class StreamSdkPlayerViewModelFactory(
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val trackingBroadcaster: TrackingBroadcaster,
    private var isLive: Boolean = false,
    private var entryId: String,
    private var izSession: String? = null,
    private val contentName: String?,
    private val kSession: String?,
    private val sessionRepository: StreamSdkSessionRepository
) : ViewModelProvider.Factory {
    /**
     * modelClass is not checked: every call builds a new StreamSdkPlayerViewModel from the same
     * stored values and casts it to T without a check.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return StreamSdkPlayerViewModel(
            ioScheduler,
            uiScheduler,
            trackingBroadcaster,
            isLive,
            entryId,
            izSession,
            contentName,
            kSession,
            sessionRepository
        ) as T
    }
}
