/*
 * Shows several video feeds and a set of content blocks fetched by two tags, published together as
 * one ViewState through LiveData. loadData starts one background request per feed and one for the
 * content blocks. It merges their latest results with combineLatest and writes each merged state
 * on the UI scheduler. Click handlers only forward navigation events.
 */
package org.fensatro.app.features.main.tv

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belralin.icutils.utils.DisposingViewModel
import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.network2.core.resource.Resource
import com.cysanix.network2.core.resource.ResourceStatus
import com.cysanix.network2.core.resource.debounceLoadingResponse
import com.cysanix.network2.core.resource.isSuccess
import com.cysanix.network2.core.resource.resourcesAllStatus
import com.cysanix.network2.core.resource.toResource
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import javax.inject.Named
import org.fensatro.app.data.BridgeMediator
import org.fensatro.app.data.CloudMatrixRepository
import org.fensatro.app.features.main.MainNavigationEvent
import org.fensatro.app.ui.items.ContentBlockItem
import org.fensatro.app.ui.items.MediaItem
import org.fensatro.app.ui.mappers.MediaItemMapper
import org.fensatro.app.utils.Navigator
import timber.log.Timber

class TvViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val bridgeMediator: BridgeMediator,
    private val cloudMatrixRepository: CloudMatrixRepository,
    private val navigator: Navigator,
    @Named("io") private val ioScheduler: Scheduler,
    @Named("ui") private val uiScheduler: Scheduler
) : DisposingViewModel() {
    /**
     * Starts with an empty ViewState, so currentViewState finds a value from the start.
     */
    private val _viewState = MutableLiveData(ViewState())
    val viewState: LiveData<ViewState> = _viewState

    private val currentViewState
        get() = requireNotNull(viewState.value)

    @SuppressLint("CheckResult")
    @Suppress("UNCHECKED_CAST")
    fun loadData(feedIdList: List<String>) {
        // On the first load each feed id is stored with a null value, so the map's key order
        // follows feedIdList before any result arrives (toMutableMap keeps insertion order). Later
        // calls keep the existing entries.
        if (currentViewState.videoMap.keys.isEmpty()) { // First call, so set videoMap empty values
            val map = currentViewState.videoMap.toMutableMap()
            feedIdList.forEach { feedId ->
                // Set videos only if this is the first call.
                map[feedId] = map[feedId]
            }
            _viewState.value = currentViewState.copy(videoMap = map)
        }

        val calls = mutableListOf<Observable<CombineKey>>()

        // Each result is tagged with its feed id, so the combiner can store it under the right
        // key.
        feedIdList.forEach { feedId ->
            val videos = videoCall(feedId)
                .map { CombineKey(
                    key = VIDEO_COMBINE_KEY,
                    value = Pair(feedId, it)
                ) }
                .subscribeOn(ioScheduler)
            calls.add(videos)
        }

        calls.add(pcbCall().map { CombineKey(
            key = PCB_COMBINE_KEY,
            value = it
        ) }.subscribeOn(ioScheduler))

        // Emits nothing until every source has emitted once, then rebuilds the state on each new
        // emission. For example, with feeds a and b, an update from b reuses the last values of a
        // and of the content blocks.
        Observable.combineLatest(calls) {
            val videoMap = currentViewState.videoMap.toMutableMap()
            // Always assigned below, because the content block call is one of the combined
            // sources.
            lateinit var pcb: Resource<List<ContentBlockItem>>

            it.forEach { s ->
                s as CombineKey

                when(s.key) {
                    PCB_COMBINE_KEY -> {
                        pcb = s.value as Resource<List<ContentBlockItem>>
                    }
                    VIDEO_COMBINE_KEY -> {
                        val data = s.value as Pair<String, Resource<List<MediaItem.VideoItem>>>

                        videoMap[data.first] = data.second
                    }
                }
            }

            // Builds a new ViewState. Entries for feed ids outside this call survive only because
            // videoMap was copied from the current state.
            return@combineLatest ViewState(
                videoMap = videoMap,
                pcb = pcb
            )
        }
        .observeOn(uiScheduler)
        .subscribeBy(onError = { Timber.e(it) }, onNext = {
            _viewState.value = it
        })
        .addTo(this.disposables)
    }

    private fun videoCall(feedId: String): Observable<Resource<List<MediaItem.VideoItem>>> {
        // Requests the first VIDEOS_COUNT items from offset 0, which is 8 videos.
        return cloudMatrixRepository.getFeed(feedId, 0, VIDEOS_COUNT)
            .map {
                // Sign-in status is read as each response is mapped, and a missing value counts as
                // signed out.
                val isLoggedIn = authRepository.userIsSignedIn().value ?: false

                MediaItemMapper.mapVideoList(it.items, isLoggedIn)
            }
            .toResource()
            .debounceLoadingResponse()
    }

    private fun pcbCall(): Observable<Resource<List<ContentBlockItem>>> {
        val pcb = currentViewState.pcb
        // Passes along the blocks already held, which are null on the first load.
        return bridgeMediator.getPCB(listOf(PCB1_TAG, PCB2_TAG), "tags", pcb?.data)
    }

    fun onHeaderClicked(feedId: String) {
        navigator.sendNavigationEvent(
            MainNavigationEvent.VideosCategory(feedId)
        )
    }

    fun onVideoClicked(item: MediaItem) {
        navigator.sendNavigationEvent(
            MainNavigationEvent.Video(item)
        )
    }

    // Tags each combined emission with its source so the results can be told apart.
    private data class CombineKey(
        val key: String,
        val value: Any
    )

    data class ViewState(
        val videoMap: Map<String, Resource<List<MediaItem.VideoItem>>?> = emptyMap(),
        val pcb: Resource<List<ContentBlockItem>>? = null
    ) {
        /**
         * True only when every video entry and the content blocks are successful and hold no
         * items.
         */
        fun isEmpty() = videoMap.values.all { it.isSuccess && it?.data.isNullOrEmpty() }
                && pcb.isSuccess && pcb?.data.isNullOrEmpty()

        /**
         * The content block resource is added to the video resources, so all of them, nulls
         * included, are checked together.
         */
        fun isError() = resourcesAllStatus(ResourceStatus.ERROR, *videoMap.values.plus(pcb).toTypedArray())
    }

    companion object {
        const val PCB1_TAG = "prtv1"
        const val PCB2_TAG = "prtv2"

        private const val VIDEOS_COUNT = 8
        private const val VIDEO_COMBINE_KEY = "VIDEO_COMBINE_KEY"
        private const val PCB_COMBINE_KEY = "PCB_COMBINE_KEY"
    }
}
