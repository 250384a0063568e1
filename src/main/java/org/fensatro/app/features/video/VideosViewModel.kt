/*
 * Builds the video screen's state by loading content blocks for two tags alongside a fixed list of
 * three Blaze widgets, then merging both through the mapper into one published list. loadData runs
 * once when the view model is created and again on each refresh. Its two async jobs run in
 * parallel, and both must finish before the list is published. Each widget's visibility callback
 * feeds changeVideosVisibility, which writes to the same state flow, so every change goes through
 * atomic update calls.
 */
package org.fensatro.app.features.video

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.bridge.core.usecase.LoadPcbsByTagsUseCase
import com.cysanix.video.blaze.items.BlazeWidgetItem
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.fensatro.app.ui.items.VideosItem
import org.fensatro.app.ui.mappers.VideosItemMapper

class VideosViewModel @Inject constructor(
    private val dispatchers: CoroutineDispatchers,
    private val loadPcbsByTagsUseCase: LoadPcbsByTagsUseCase,
    @Named("bridgeClientId") private val bridgeClientId: String
) : ViewModel() {

    /**
     * Both tags are requested together in a single use case call, keyed by bridgeClientId.
     */
    companion object {
        const val PCB1_TAG = "video1"
        const val PCB2_TAG = "video2"
    }

    data class ViewState(
        val videos: List<VideosItem> = emptyList(),
        val showEmptyState: Boolean = false
    )

    /**
     * All writes use update, so refresh and visibility callbacks running concurrently each apply
     * to the latest state.
     */
    private val _viewState = MutableStateFlow(ViewState())
    val viewState: StateFlow<ViewState> = _viewState.asStateFlow()

    init {
        /**
         * The first load uses isRefreshing = false, so the widgets load without a reload request.
         */
        loadData()
    }

    /**
     * isRefreshing asks every Blaze widget to reload its data.
     */
    fun loadData(isRefreshing: Boolean = false) {
        viewModelScope.launch(dispatchers.default) {
            val pcbs = async {
                // A failed content-block load falls back to an empty map, so the widget list is
                // still mapped and published, just without those blocks.
                try {
                    loadPcbsByTagsUseCase(bridgeClientId, listOf(PCB1_TAG, PCB2_TAG))
                } catch (e: Throwable) {
                    emptyMap()
                }
            }

            val videos = async {
                listOf(
                    BlazeWidgetItem(
                        widgetId = "video-top-id",
                        widgetKey = "video-top",
                        isReloading = isRefreshing,
                        onVisibilityChanged = { changeVideosVisibility(it, "video-top-id") }
                    ),
                    BlazeWidgetItem(
                        widgetId = "video-highlights-id",
                        widgetKey = "video-highlights",
                        isReloading = isRefreshing,
                        onVisibilityChanged = { changeVideosVisibility(it, "video-highlights-id") }
                    ),
                    BlazeWidgetItem(
                        widgetId = "video-popular-id",
                        widgetKey = "video-popular",
                        isReloading = isRefreshing,
                        onVisibilityChanged = { changeVideosVisibility(it, "video-popular-id") }
                    )
                )
            }

            // Awaiting both jobs here means mapping starts only after the content blocks and the
            // widget list are ready. Each load publishes with showEmptyState reset to false.
            val data = VideosItemMapper.map(
                pcbs = pcbs.await(),
                videos = videos.await()
            )

            // publish the mapped widgets
            _viewState.update { it.copy(videos = data, showEmptyState = false) }

            // on refresh, reset the widgets' reload flag after a short delay
            delay(100)
            // On refresh, widgets are first published with isReloading true, then switched to false
            // after the 100 ms delay. Only Blaze widgets change; other items are kept unchanged.
            if (isRefreshing) {
                // Only runs on refresh. For example, three widgets first published with
                // isReloading true are rebuilt here with isReloading false, while non-widget items
                // pass through.
                _viewState.update { viewState ->
                    viewState.copy(
                        videos = _viewState.value.videos.map { item ->
                            if (item is VideosItem.BlazeWidget) {
                                // The header title and widget type are carried over, so only the
                                // inner reload flag changes.
                                VideosItem.BlazeWidget(
                                    item.blazeWidgetItem.copy(
                                        isReloading = false
                                    ),
                                    item.headerTitle,
                                    item.blazeWidgetType
                                )
                            } else {
                                item
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * When isVisible is false, this removes the widget whose widgetId matches. When it is true,
     * the list is left as it is, but showEmptyState is still recomputed.
     */
    private fun changeVideosVisibility(isVisible: Boolean, widgetId: String) {
        viewModelScope.launch(dispatchers.default) {
            _viewState.update { state ->
                val widgetItem =
                    state.videos.find { it is VideosItem.BlazeWidget && it.blazeWidgetItem.widgetId == widgetId }
                val updatedVideosList = state.videos
                    .toMutableList()
                    .apply {
                        // If no widget has the given id, widgetItem is null and nothing is
                        // removed, because a BlazeWidget never equals null.
                        removeIf { !isVisible && it is VideosItem.BlazeWidget && it == widgetItem }
                    }
                // showEmptyState reads each remaining widget's own visibility field, not
                // isVisible. If no BlazeWidget remains, none returns true and the empty state
                // shows.
                state.copy(
                    videos = updatedVideosList.toList(),
                    showEmptyState = updatedVideosList.filterIsInstance<VideosItem.BlazeWidget>()
                        .none { item -> item.blazeWidgetItem.visibility }
                )
            }
        }
    }
}

// The forms the rows are built and mapped with, under their first names.
private fun BlazeWidgetItem(widgetId: String, widgetKey: String, isReloading: Boolean, onVisibilityChanged: (Boolean) -> Unit) =
    BlazeWidgetItem(widgetId = widgetId, widgetLabel = widgetKey, isReloading = isReloading, onVisibilityChanged = onVisibilityChanged)

/**
 * Adapts the mapper's call to the pcbs and videos argument names used in loadData, passing videos
 * on as blazeWidgets.
 */
private fun VideosItemMapper.map(pcbs: Map<String, com.cysanix.bridge.core.domain.models.ContentBlock>, videos: List<BlazeWidgetItem>) =
    map(pcbs = pcbs, blazeWidgets = videos)
