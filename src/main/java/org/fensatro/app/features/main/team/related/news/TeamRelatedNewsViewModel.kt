/*
 * Loads pages of articles linked to one team id and exposes them as LiveData view state plus
 * wrapped one-shot events. Each load is a flow: onStart emits loading, the use case runs on the
 * default dispatcher and emits success, and catch turns any failure into an error resource. The
 * flow is then debounced, and the state is written on the main dispatcher. loadInitial replaces
 * the state with page 0, while loadMore merges further pages into it. Tapping an article sends a
 * navigation event.
 */
package org.fensatro.app.features.main.team.related.news

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belralin.icutils.utils.CoroutineDispatchers
import com.belralin.icutils.utils.ui.UIEvent
import com.cysanix.bridge.core.domain.models.BridgeLinkedIdsOperator
import com.cysanix.bridge.core.domain.models.buildLinkedIdsParam
import com.cysanix.bridge.core.usecase.LoadArticlesByLinkedIdsUseCase
import com.cysanix.network2.core.resource.Resource
import com.cysanix.network2.core.resource.debounceLoadingResource
import com.cysanix.network2.core.resource.isError
import com.cysanix.network2.core.resource.isLoading
import com.cysanix.network2.core.resource.isSuccess
import com.cysanix.network2.core.resource.transformData
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import org.fensatro.app.ui.items.MediaItem
import org.fensatro.app.ui.mappers.MediaItemMapper
import org.fensatro.app.utils.MainNavigationEvent
import org.fensatro.app.utils.Navigator

class TeamRelatedNewsViewModel @Inject constructor(
    private val navigator: Navigator,
    private val loadArticlesByLinkedIdsUseCase: LoadArticlesByLinkedIdsUseCase,
    private val coroutineDispatchers: CoroutineDispatchers,
    @Named("bridgeClientId") private val bridgeId: String,
) : ViewModel() {

    /**
     * Seeded with a default ViewState and only ever set to non-null values, so currentViewState's
     * requireNotNull does not throw.
     */
    private val _viewState = MutableLiveData(ViewState())
    val viewState: LiveData<ViewState> = _viewState

    private val _events = MutableLiveData<UIEvent<Event>>()
    val events: LiveData<UIEvent<Event>> = _events

    private val currentViewState: ViewState
        get() = requireNotNull(viewState.value)

    private var loadMoreJob: Job? = null

    fun loadInitial(optaId: String) {
        // Cancels a running page load so its later emissions cannot append stale pages onto the
        // fresh page-0 state.
        loadMoreJob?.cancel()
        flow { emit(Resource.success(withContext(coroutineDispatchers.default) { loadArticles(optaId, 0) })) }
            .onStart { emit(Resource.loading(null)) }
            .catch { emit(Resource.error(null, it)) }
            .debounceLoadingResource()
            .onEach {
                withContext(coroutineDispatchers.main) {
                    // Replaces the whole state, dropping earlier pages and flags, with
                    // shouldResetState true.
                    _viewState.value = ViewState(articles = it, shouldResetState = true)
                }
            }
            .launchIn(viewModelScope)
    }

    fun loadMore(optaId: String, page: Int) {
        // Kept so loadInitial can cancel it.
        loadMoreJob = flow { emit(Resource.success(withContext(coroutineDispatchers.default) { loadArticles(optaId, page) })) }
            .onStart { emit(Resource.loading(null)) }
            .catch { emit(Resource.error(null, it)) }
            .debounceLoadingResource()
            .onEach { resource ->
                // Append the new page to the articles already shown, dropping duplicates by id
                val oldArticles = currentViewState.articles?.data ?: emptyList()
                // Loading and error resources carry null data, so the old list is kept. With old
                // ids [a, b] and a new page [b, c], the result is [a, b, c], and the first
                // occurrence wins.
                val allArticles = (oldArticles + (resource.data ?: emptyList())).distinctBy { it.id }
                // The indicator appears only while a page other than 0 is loading.
                val isLoadingMore = page != 0 && resource.isLoading
                withContext(coroutineDispatchers.main) {
                    _viewState.value = currentViewState.copy(
                        articles = resource.transformData { allArticles },
                        showLoadMoreIndicator = isLoadingMore,
                        shouldResetState = false
                    )

                    // A failure on page 0 raises no event; it shows through the resource's error
                    // status and isErrorState instead.
                    val isLoadMoreError = page != 0 && resource.isError
                    if (isLoadMoreError) {
                        _events.value = UIEvent(Event.LoadMoreErrorEvent)
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    private suspend fun loadArticles(optaId: String, page: Int): List<MediaItem.ArticleItem> {
        // Matches articles linked to this team id in the single named source system.
        val linkedIdsParam = buildLinkedIdsParam {
            withOperator(BridgeLinkedIdsOperator.AND)
            addSourceSystem("RUGBYVIZ_RUGBY_UNION_TEAM") { addId(optaId) }
        }

        // Pages are requested 50 articles at a time.
        val articles = loadArticlesByLinkedIdsUseCase(
            bridgeId,
            linkedIdsParam,
            page,
            50,
        )

        return MediaItemMapper.mapArticleList(articles)
    }

    fun onArticleClicked(articleId: String) {
        navigator.sendNavigationEvent(MainNavigationEvent.Article(articleId))
    }

    data class ViewState(
        val articles: Resource<List<MediaItem.ArticleItem>>? = null,
        val showLoadMoreIndicator: Boolean = false,
        val shouldResetState: Boolean = false,
    ) {
        val isErrorState = articles.isError
        /**
         * True only for a success with a null or empty list; loading or error with no data does
         * not count as empty.
         */
        val isEmptyState = articles?.data.isNullOrEmpty() && articles.isSuccess
    }

    sealed class Event {
        object LoadMoreErrorEvent : Event()
    }
}
