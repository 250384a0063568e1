/*
 * Loads videos for a match by fetching the first page of two team feeds in parallel, merging them
 * into one newest-first list and publishing it as a Resource through viewState. load builds the
 * combined Single, converts it to a Resource and writes each emission into a copy of the current
 * ViewState on the UI scheduler. Clicks on an item are forwarded to the navigator as a video
 * navigation event.
 */
package org.fensatro.app.features.main.matchcentre.related.matchcentrevideos

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belralin.icutils.utils.DisposingViewModel
import com.belralin.icutils.utils.toDate
import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.network2.core.resource.Resource
import com.cysanix.network2.core.resource.debounceLoadingResponse
import com.cysanix.network2.core.resource.isError
import com.cysanix.network2.core.resource.isLoading
import com.cysanix.network2.core.resource.isSuccess
import com.cysanix.network2.core.resource.toResource
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import javax.inject.Named
import org.fensatro.app.data.CloudMatrixRepository
import org.fensatro.app.features.main.MainNavigationEvent
import org.fensatro.app.ui.items.MediaItem
import org.fensatro.app.ui.mappers.MediaItemMapper
import org.fensatro.app.utils.Navigator
import timber.log.Timber

class MatchCentreVideosViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val cloudMatrixRepository: CloudMatrixRepository,
    private val navigator: Navigator,
    @Named("io") private val ioScheduler: Scheduler,
    @Named("ui") private val uiScheduler: Scheduler
) : DisposingViewModel() {
    private companion object {
        /**
         * Each feed request starts at offset 0 with this size, so one load merges at most 100
         * items before deduplication.
         */
        const val PAGE_SIZE = 50
    }

    private val _viewState = MutableLiveData(ViewState())
    val viewState: LiveData<ViewState> = _viewState
    /**
     * Not null here because _viewState starts with a ViewState and the shown code only assigns
     * copies of it.
     */
    private fun getCurrentViewState() = requireNotNull(viewState.value)

    data class ViewState(val videoList: Resource<List<MediaItem.VideoItem>>? = null) {
        val isSuccess: Boolean
            get() = videoList.isSuccess
        val isError: Boolean
            get() = videoList.isError
        val isLoading: Boolean
            get() = videoList.isLoading
    }

    fun load(homeTeamFeedId: String, awayTeamFeedId: String) {
        // Zip waits for both feed requests; if either one fails, the combined Single fails and no
        // merged list is built.
        val getVideosResource = Single.zip(
            cloudMatrixRepository.getFeed(homeTeamFeedId, 0, PAGE_SIZE),
            cloudMatrixRepository.getFeed(awayTeamFeedId, 0, PAGE_SIZE)
        ) { homeResponse, awayResponse ->


            val isLoggedIn = authRepository.userIsSignedIn().value ?: false
            // Both feeds can contain the same video, keep one per id, newest first
            val videoList = homeResponse.items
                .union(awayResponse.items)
                .distinctBy { it.id }
                .sortedByDescending { videoItem ->
                    videoItem.publicationData.createdAt?.toDate("yyyy-MM-dd'T'HH:mm:ss")
                }
            MediaItemMapper.mapVideoList(
                videoList = videoList,
                isLoggedIn = isLoggedIn
            )
        }

        // The list currently held is passed as previousData each time load runs.
        getVideosResource.toResource(previousData = getCurrentViewState().videoList?.data)
            .debounceLoadingResponse()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribeBy(onError = Timber::e) {
                _viewState.value = getCurrentViewState().copy(videoList = it)
            }
            .addTo(disposables)
    }

    fun onVideoClicked(item: MediaItem) {
        navigator.sendNavigationEvent(MainNavigationEvent.Video(item))
    }

}
