/*
 * Loads a team's video feed page by page and publishes it as LiveData view state, plus one-shot
 * events. loadData sends page 0 to a fresh load and later pages to an append. Both paths fetch on
 * the io scheduler, drop repeated ids, map items using the current sign-in flag, and wrap the
 * stream as a Resource that carries the previous data. They then write the result into the view
 * state on the ui scheduler. Each subscription is added to the inherited disposables, and a failed
 * load-more also emits LoadMoreErrorEvent.
 */
package org.fensatro.app.features.main.team.related.video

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
import org.fensatro.app.data.CloudMatrixRepository
import org.fensatro.app.features.main.MainNavigationEvent
import org.fensatro.app.ui.items.MediaItem
import org.fensatro.app.ui.items.VideoContent
import org.fensatro.app.ui.mappers.MediaItemMapper
import org.fensatro.app.utils.Navigator
import timber.log.Timber

class TeamRelatedVideoViewModel @Inject constructor(
  private val authRepository: AuthRepository,
  private val cloudMatrixRepository: CloudMatrixRepository,
  private val navigator: Navigator,
  @Named("io") private val ioScheduler: Scheduler,
  @Named("ui") private val uiScheduler: Scheduler
) : DisposingViewModel() {

  private val _viewState = MutableLiveData(ViewState())
  val viewState: LiveData<ViewState> = _viewState

  /**
   * Always non-null here, since the LiveData starts with a default ViewState and only ever
   * receives copies of it.
   */
  private val currentViewState get() = requireNotNull(viewState.value)

  private val _events = MutableLiveData<UIEvent<Event>>()
  val events: LiveData<UIEvent<Event>> = _events

  fun loadData(feedId: String, page: Int) {
    if (page == 0) {
      loadInitial(feedId)
    } else {
      loadMore(feedId, page)
    }
  }

  private fun loadInitial(feedId: String) {
    cloudMatrixRepository.getFeed(feedId, 0, PAGE_SIZE)
      .map { videoList ->
        val isLoggedIn = authRepository.userIsSignedIn().value ?: false
        // The feed can contain repeated items
        val distinctVideoList = videoList.items.distinctBy { it.id }
        VideoContent(
          MediaItemMapper.mapVideoList(distinctVideoList, isLoggedIn),
          videoList.pagination.totalCount
        )
      }
      .toResource(previousData = currentViewState.videoContent?.data)
      .debounceLoadingResponse()
      .subscribeOn(ioScheduler)
      .observeOn(uiScheduler)
      .subscribeBy(
        onError = {
          Timber.e(it)
        },
        onNext = {
          _viewState.value = currentViewState.copy(videoContent = it, showLoadMoreIndicator = false)
        }
      )
      .addTo(disposables)
  }

  private fun loadMore(feedId: String, page: Int) {
    // Load-more does nothing until an initial load has produced data.
    val videos = currentViewState.videoContent?.data ?: return

    // Paging stops once the shown list holds as many items as the feed's total count, or once the
    // requested page would start at or past that count, so no request is made past the last page.
    if (videos.totalVideos == videos.videoList.size || page * PAGE_SIZE >= videos.totalVideos) {
      return
    }

    // For example, page 2 asks for the items after the first 50; with a total of 60 and 50 shown,
    // the request goes ahead, while page 3 (offset 75) would stop above.
    cloudMatrixRepository.getFeed(feedId, page, PAGE_SIZE)
      .map { videoList ->
        val isLoggedIn = authRepository.userIsSignedIn().value ?: false
        // The feed can contain repeated items
        val distinctVideoList = videoList.items.distinctBy { it.id }
        // Read when the page arrives rather than when it was requested, so it includes any pages
        // appended in the meantime.
        val existingVideoList = currentViewState.videoContent?.data?.videoList.orEmpty()
        val newVideos =
          MediaItemMapper.mapVideoList(distinctVideoList, isLoggedIn)
        // union keeps the existing items first, in order, and drops new items equal to ones
        // already shown.
        val mergedVideoList =
          existingVideoList.union(newVideos).toList()
        VideoContent(mergedVideoList, videoList.pagination.totalCount)
      }
      .toResource(previousData = currentViewState.videoContent?.data)
      .debounceLoadingResponse()
      .subscribeOn(ioScheduler)
      .observeOn(uiScheduler)
      .subscribeBy(
        onError = {
          Timber.e(it)
        },
        onNext = { videoContent ->
          val showLoadMoreIndicator = page != 0 && videoContent.isLoading()
          _viewState.value =
            currentViewState.copy(
              videoContent = videoContent.transformData {
                // Copies the merged list and total; a missing list becomes empty and a missing
                // total becomes 0.
                VideoContent(
                  videoContent.data?.videoList.orEmpty(),
                  videoContent.data?.totalVideos ?: 0
                )
              },
              showLoadMoreIndicator = showLoadMoreIndicator
            )

          if (page != 0 && videoContent.isError()) {
            // loadData never routes page 0 here, so in practice this fires on every load-more
            // error.
            _events.value = UIEvent(Event.LoadMoreErrorEvent)
          }
        }
      )
      .addTo(disposables)
  }

  fun onVideoClicked(item: MediaItem) {
    navigator.sendNavigationEvent(MainNavigationEvent.Video(item))
  }

  data class ViewState(
    val videoContent: Resource<VideoContent>? = null,
    val showLoadMoreIndicator: Boolean = false
  ) {
    /**
     * Success means the single video resource has SUCCESS status; error and loading need only that
     * status on it.
     */
    fun isSuccess(): Boolean {
      return resourcesAllStatus(ResourceStatus.SUCCESS, videoContent)
    }

    fun isError(): Boolean {
      return resourcesHaveAtLeastOneStatus(ResourceStatus.ERROR, videoContent)
    }

    fun isLoading(): Boolean {
      return resourcesHaveAtLeastOneStatus(ResourceStatus.LOADING, videoContent)
    }
  }

  sealed class Event {
    object LoadMoreErrorEvent : Event()
  }

  private companion object {
    /**
     * Used both as the request size and to compute the offset that the paging guard checks.
     */
    const val PAGE_SIZE = 25
  }
}
