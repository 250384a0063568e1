/*
 * Loads videos from the repository on the io scheduler and delivers the result on the main
 * scheduler. It publishes them through the videos LiveData. Each subscription is added to a
 * composite disposable, which is disposed in onCleared. After that, a pending request no longer
 * posts into videos.
 */
package com.cysanix.video.youtube.v2.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cysanix.video.youtube.v2.YouTubeRepository
import com.cysanix.video.youtube.v2.getClientId
import com.cysanix.video.youtube.v2.models.BelralinYouTubeVideo
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class YouTubeViewModel(
    private val repo: YouTubeRepository,
    private val ioScheduler: Scheduler,
    private val mainScheduler: Scheduler
) : ViewModel() {

    private val compositeDisposable = CompositeDisposable()

    val videos = MutableLiveData<List<BelralinYouTubeVideo>>()

    /**
     * Each call starts a new request, and the subscriptions pile up in the composite until the
     * ViewModel is cleared.
     */
    fun getVideos() {
        repo.getVideos()
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribe({
                // A response with any other status is dropped without a log, and videos keeps its
                // previous value.
                if (it.status == "success") {
                    videos.value = it.data
                }
            }, {
                // Errors are only logged, so observers of videos see no change when a load fails.
                Timber.i(it, "Failed to get youtube videos for client ${repo.getClientId()}")
            }).addTo(compositeDisposable)
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }
}
