/*
 * Loads news articles linked to both teams of a match and exposes them as LiveData view state,
 * plus one-shot events. loadInitial fetches page 0 and replaces the whole state. loadMore fetches
 * a given page, merges it into the shown list and reports its failures as an event. Both run the
 * fetch on the default dispatcher, wrap it as a debounced Resource flow in viewModelScope and
 * write LiveData on the main dispatcher. loadInitial cancels any pending loadMore job before it
 * starts.
 */
package org.fensatro.app.features.main.matchcentre.related.matchcentrenews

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
import com.cysanix.network2.core.resource.toResource
import com.cysanix.network2.core.resource.transformData
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.fensatro.app.ui.items.MediaItem
import org.fensatro.app.ui.mappers.MediaItemMapper
import org.fensatro.app.utils.MainNavigationEvent
import org.fensatro.app.utils.Navigator
import javax.inject.Inject
import javax.inject.Named

class MatchCentreNewsViewModel
@Inject
constructor(
    private val navigator: Navigator,
    private val loadArticlesByLinkedIdsUseCase: LoadArticlesByLinkedIdsUseCase,
    private val coroutineDispatchers: CoroutineDispatchers,
    @param:Named("bridgeClientId") private val bridgeId: String,
) : ViewModel() {

    private val _viewState = MutableLiveData(ViewState())
    val viewState: LiveData<ViewState> = _viewState

    private val _events = MutableLiveData<UIEvent<Event>>()
    val events: LiveData<UIEvent<Event>> = _events

    // Throws if viewState holds null; it starts with a ViewState and is only ever set to non-null
    // states.
    private val currentViewState: ViewState
        get() = requireNotNull(viewState.value)

    // Only loadMore stores its job here, so loadInitial can stop a later page from appending onto
    // a freshly reset list.
    private var loadMoreJob: Job? = null

    fun loadInitial(homeTeamOptaId: String, awayTeamOptaId: String) {
        loadMoreJob?.cancel()
        suspend { withContext(coroutineDispatchers.default) { loadArticles(homeTeamOptaId, awayTeamOptaId, 0) } }
            .toResource()
            .debounceLoadingResource()
            .onEach { articles ->
                withContext(coroutineDispatchers.main) {
                    // Each emission, including loading, replaces the entire state, so any
                    // load-more indicator is cleared.
                    _viewState.value = ViewState(articles = articles, shouldResetState = true)
                }
            }
            .launchIn(viewModelScope)
    }

    private suspend fun loadArticles(
        homeTeamOptaId: String,
        awayTeamOptaId: String,
        page: Int,
    ): List<MediaItem.ArticleItem> {
        // Asks for articles linked to the home and the away team ids under one source system,
        // combined with AND. Each request fetches a page of 50.
        val filter = buildLinkedIdsParam {
            withOperator(BridgeLinkedIdsOperator.AND)
            addSourceSystem("RUGBYVIZ_RUGBY_UNION_TEAM") {
                addId(homeTeamOptaId)
                addId(awayTeamOptaId)
            }
        }
        return MediaItemMapper.mapArticleList(loadArticlesByLinkedIdsUseCase(bridgeId, filter, page, 50))
    }

    fun loadMore(homeTeamOptaId: String, awayTeamOptaId: String, page: Int) {
        loadMoreJob = suspend { withContext(coroutineDispatchers.default) { loadArticles(homeTeamOptaId, awayTeamOptaId, page) } }
            .toResource()
            .debounceLoadingResource()
            .onEach { resource ->
                // Append the new page to the shown articles, dropping duplicates by id
                val existing = currentViewState.articles?.data.orEmpty()
                val incoming = resource.data.orEmpty()
                // distinctBy keeps the first occurrence, so already shown articles keep their
                // place. For example, [a, b] plus [b, c] gives [a, b, c].
                val merged = (existing + incoming).distinctBy { it.id }
                withContext(coroutineDispatchers.main) {
                    // currentViewState is read again on the main dispatcher, so fields this call
                    // does not set keep their latest values. The merged list is carried through
                    // transformData on the incoming resource.
                    _viewState.value = currentViewState.copy(
                        articles = resource.transformData { merged },
                        showLoadMoreIndicator = page != 0 && resource.isLoading,
                        shouldResetState = false,
                    )
                    // A failure on page 0 shows only through isErrorState. Failures on later pages
                    // also raise a one-shot event.
                    if (page != 0 && resource.isError) {
                        _events.value = UIEvent(Event.LoadMoreErrorEvent)
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    // Navigation goes through the shared Navigator, not through this view model's events.
    fun onArticleClicked(articleId: String) {
        navigator.sendNavigationEvent(MainNavigationEvent.Article(articleId))
    }

    // The only event, raised by loadMore when a page other than 0 fails.
    sealed class Event {
        object LoadMoreErrorEvent : Event()
    }

    data class ViewState(
        val articles: Resource<List<MediaItem.ArticleItem>>? = null,
        val showLoadMoreIndicator: Boolean = false,
        val shouldResetState: Boolean = false,
    ) {
        val isErrorState = articles.isError
        /**
         * Empty needs a successful resource whose list is null or empty.
         */
        val isEmptyState = articles.isSuccess && articles?.data.isNullOrEmpty()
    }
}
