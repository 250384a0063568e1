/*
 * Loads one article by id into a state flow and keeps a screen tracking event in step with it.
 * Each loadArticle call emits a loading state, then success or error, each carrying the previously
 * loaded article, and writes every result to viewState. startTracking must run before results
 * arrive for their titles to reach trackingData, and endTracking then sends whatever event is
 * held.
 */
package org.fensatro.app.features.bridge

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.core.usecase.LoadBridgeArticleByIdUseCase
import com.cysanix.network2.core.resource.Resource
import com.cysanix.network2.core.resource.debounceLoadingResource
import com.cysanix.tracker2.ICTracker
import java.time.Duration
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update

class BridgeArticleViewModel @Inject constructor(
    private val dispatchers: CoroutineDispatchers,
    private val loadBridgeArticleByIdUseCase: LoadBridgeArticleByIdUseCase,
    @Named("bridgeClientId") private val bridgeClientId: String
) : ViewModel() {
    data class ViewState(
        val article: Resource<Article>? = null
    )

    /**
     * Null until startTracking runs; after that, each resource loadArticle emits replaces only the
     * event's title with that resource's article title, or null when the resource has no article.
     */
    var trackingData: BridgeArticleScreenTrackingEvent? = null

    private val _viewState = MutableStateFlow(ViewState())
    val viewState: StateFlow<ViewState> = _viewState.asStateFlow()

    fun loadArticle(articleId: String, refreshing: Boolean = false) {
        // Read before the new load starts, so the loading and error states reuse the article
        // already shown; it is null on the first load.
        val data = viewState.value.article?.data

        flow {
            // The use case runs on the default dispatcher; any exception it throws is turned into
            // an error resource by the catch below.
            emit(Resource.success(withContext(dispatchers.default) {
                loadBridgeArticleByIdUseCase(articleId, bridgeClientId)
            }))
        }
            .onStart { emit(Resource.loading(data)) }
            .catch { emit(Resource.error(data, it)) }
            .debounceLoadingResource(!refreshing)
            .onEach { resource ->
                trackingData = trackingData?.copy(mediaTitle = resource.data?.title)
                _viewState.update { it.copy(article = resource) }
            }
            .launchIn(viewModelScope)
    }

    fun startTracking(articleId: String) {
        trackingData = BridgeArticleScreenTrackingEvent(
            mediaId = articleId,
            mediaTitle = null,
            mediaDuration = Duration.ZERO
        )
    }

    fun endTracking() {
        // Sends nothing when startTracking never ran.
        trackingData?.let { ICTracker.trackingEventBus.sendTrackingEvent(it.withDurationCalculated()) }
    }

    // The tracking event form startTracking builds, under its first names.
    private fun BridgeArticleScreenTrackingEvent(mediaId: String, mediaTitle: String?, mediaDuration: Duration): BridgeArticleScreenTrackingEvent =
        BridgeArticleScreenTrackingEvent(articleId = mediaId, title = mediaTitle, duration = mediaDuration)
}

// The copy form loadArticle titles the tracking event with.
private fun BridgeArticleScreenTrackingEvent.copy(mediaTitle: String?): BridgeArticleScreenTrackingEvent = copy(title = mediaTitle)
