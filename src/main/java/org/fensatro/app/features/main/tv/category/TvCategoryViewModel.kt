/*
 * Shows a paged video list for one selected feed together with a content block fetched by tags,
 * publishing both through a single ViewState LiveData. The host supplies a feed id to name map
 * through initData, and onFeedSelected stores the chosen id and calls loadInitial, which requests
 * page 0 and the content block. loadMore then merges later pages into the videos already held.
 * Each request runs on the io scheduler, delivers on the ui scheduler, replaces viewState with a
 * copy and is added to disposables, while load-more failures also go out once through events.
 */
package org.fensatro.app.features.main.tv.category

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.belralin.icutils.utils.DisposingViewModel
import com.belralin.icutils.utils.ui.UIEvent
import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.network2.core.resource.Resource
import com.cysanix.network2.core.resource.ResourceStatus
import com.cysanix.network2.core.resource.debounceLoadingResponse
import com.cysanix.network2.core.resource.isError
import com.cysanix.network2.core.resource.isLoading
import com.cysanix.network2.core.resource.resourcesAllStatus
import com.cysanix.network2.core.resource.resourcesHaveAtLeastOneStatus
import com.cysanix.network2.core.resource.toResource
import com.cysanix.network2.core.resource.transformData

import io.reactivex.Scheduler
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject
import javax.inject.Named

import org.fensatro.app.common.Filter
import org.fensatro.app.data.BridgeMediator
import org.fensatro.app.data.CloudMatrixRepository
import org.fensatro.app.features.main.MainNavigationEvent
import org.fensatro.app.ui.items.ContentBlockItem
import org.fensatro.app.ui.items.MediaItem
import org.fensatro.app.ui.items.VideoContent
import org.fensatro.app.ui.mappers.MediaItemMapper
import org.fensatro.app.utils.Navigator

import timber.log.Timber

class TvCategoryViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val bridgeMediator: BridgeMediator,
    private val cloudMatrixRepository: CloudMatrixRepository,
    private val navigator: Navigator,
    @Named("io") private val ioScheduler: Scheduler,
    @Named("ui") private val uiScheduler: Scheduler
) : DisposingViewModel() {

    private val _viewState = MutableLiveData(ViewState())
    val viewState: LiveData<ViewState> = _viewState

    /**
     * _viewState starts as ViewState() and is only ever set to copies of this value, so
     * requireNotNull does not throw in the shown code.
     */
    private val currentViewState: ViewState
        get() = requireNotNull(viewState.value)

    private var feedIdToFeedNameMap: Map<String, String> = mapOf()
    private var selectedFeedId: String? = null

    /**
     * Rebuilt on every read, and only the entry whose key equals selectedFeedId is marked
     * selected, so no filter is selected before a feed is chosen.
     */
    val filters: List<Filter>
        get() = feedIdToFeedNameMap.map { feedItem ->
            Filter(feedItem.key, feedItem.value, feedItem.key == selectedFeedId)
        }

    private val _events = MutableLiveData<UIEvent<Event>>()
    val events: LiveData<UIEvent<Event>> = _events

    /**
     * Replaces the map only; it neither resets selectedFeedId nor starts a load.
     */
    fun initData(feedIdToFeedNameMap: Map<String, String>) {
        this.feedIdToFeedNameMap = feedIdToFeedNameMap
    }

    fun loadInitial() {
        // Any call before a feed is chosen does nothing, which is why the later !! cannot fail
        // here.
        if (selectedFeedId == null) {
            return
        }

        val videoContentResponse = cloudMatrixRepository.getFeed(
            selectedFeedId!!,
            0,
            PAGE_SIZE
        )
            .map {
                // Reads the current sign-in value at the time the page arrives, and a null value
                // counts as signed out.
                val isLoggedIn = authRepository.userIsSignedIn().value ?: false

                VideoContent(
                    videoList = MediaItemMapper.mapVideoList(
                        videoList = it.items.distinctBy { video -> video.id },
                        isLoggedIn = isLoggedIn
                    ),
                    totalVideos = it.pagination.totalCount
                )
            }.toResource(currentViewState.videoContent?.data)
            .debounceLoadingResponse()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribeBy(
                onError = { Timber.e(it) },
                onNext = { videoContentResource ->
                    _viewState.value = currentViewState.copy(
                        videoContent = videoContentResource,
                        showLoadMoreIndicator = false,
                        initialLoad = true
                    )
                }
            )
        videoContentResponse.addTo(disposables)
        // The content block loads independently of the feed; each onNext copies the state current
        // at delivery, so whichever result lands second keeps the other's field.
        loadPCB()
    }

    private fun loadPCB() {
        // Fixed tags and sort, with the previously loaded block passed along as previousData.
        bridgeMediator.getPCB(
            tags = listOf("prtv1", "prtv2"),
            sort =  "tags",
            previousData = currentViewState.pcb?.data
        )
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribeBy(
                onError = { Timber.e(it) },
                onNext = { _viewState.value = currentViewState.copy(pcb = it) }
            )
            .addTo(disposables)
    }

    fun loadMore(page: Int) {
        if (selectedFeedId == null) {
            return
        }

        // Nothing is paged until a first page has produced data.
        val videoContentResponse = currentViewState.videoContent?.data ?: return

        // Paging stops once the list holds as many videos as the server total, e.g. 25 of 25, or
        // once the requested page would start at or past that total, so no request is made past
        // the last page.
        if (videoContentResponse.totalVideos ==
            videoContentResponse.videoList.size ||
            page * PAGE_SIZE >= videoContentResponse.totalVideos
        )
            return

        cloudMatrixRepository.getFeed(
            selectedFeedId!!,
            page,
            PAGE_SIZE
        ).map {
            val isLoggedIn = authRepository.userIsSignedIn().value ?: false

            // Read when the response is mapped on the io thread, so it reflects the state at that
            // moment, not at the call.
            val previousVideos = currentViewState.videoContent?.data?.videoList ?: listOf()

            // union keeps the earlier order and then appends new items, dropping any item equal to
            // one already held, so a page overlapping the previous one adds no duplicates.
            val videoList = previousVideos.union(
                MediaItemMapper.mapVideoList(
                    videoList = it.items.distinctBy { video -> video.id },
                    isLoggedIn = isLoggedIn
                )
            ).toList()

            VideoContent(
                videoList = videoList,
                totalVideos = it.pagination.totalCount
            )
        }.toResource(currentViewState.videoContent?.data)
            .debounceLoadingResponse()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribeBy(
                onError = { Timber.e(it) },
                onNext = { videoContent ->
                    _viewState.value = currentViewState.copy(
                        videoContent = videoContent.transformData {
                            // Missing data becomes an empty list with a total of 0 rather than a
                            // null VideoContent.
                            VideoContent(
                                videoList = videoContent.data?.videoList ?: listOf(),
                                totalVideos = videoContent.data?.totalVideos ?: 0
                            )
                        },
                        showLoadMoreIndicator = page != 0 && videoContent.isLoading(),
                        initialLoad = false
                    )

                    if (page != 0 && videoContent.isError()) {
                        // Only pages after 0 raise this one-shot event, and only they show the
                        // load-more indicator while loading; a page 0 error shows only through
                        // viewState.
                        _events.value = UIEvent(Event.LoadMoreErrorEvent)
                    }
                }
            )
            .addTo(disposables)
    }

    fun onVideoClicked(item: MediaItem) {
        navigator.sendNavigationEvent(MainNavigationEvent.Video(item))
    }

    fun onFeedSelected(feedId: String) {
        // Picking the already selected feed is ignored, so no duplicate first-page request is
        // made.
        if (feedId != selectedFeedId) {
            selectedFeedId = feedId
            loadInitial()
        }
    }

    data class ViewState(
        val videoContent: Resource<VideoContent>? = null,
        val pcb: Resource<List<ContentBlockItem>>? = null,
        val showLoadMoreIndicator: Boolean = false,
        val initialLoad: Boolean = false
    ) {
        /**
         * True only when both the video content and the content block report SUCCESS, while
         * isError and isLoading need just one of them.
         */
        val isSuccess: Boolean
            get() = resourcesAllStatus(ResourceStatus.SUCCESS, videoContent, pcb)

        val isError: Boolean
            get() = resourcesHaveAtLeastOneStatus(ResourceStatus.ERROR, videoContent, pcb)

        val isLoading: Boolean
            get() = resourcesHaveAtLeastOneStatus(ResourceStatus.LOADING, videoContent, pcb)
    }

    sealed class Event {
        object LoadMoreErrorEvent : Event()
    }

    private companion object {
        /**
         * With 25 per page and a total of 50, loadMore(2) returns early because 2 * 25 = 50 is not
         * below the total.
         */
        const val PAGE_SIZE = 25
    }
}
