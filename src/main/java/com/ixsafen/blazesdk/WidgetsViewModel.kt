/*
 * Backs a stories widget row: it holds the theme-derived thumbnail type, owns the init, observe
 * and refresh coroutine jobs, and reports widget clicks and loads to analytics. initialize must be
 * called first; it forwards the shared configuration to the base class, starts data initialization
 * once, and starts the row loading task when the state is a zero-value result. The base class is
 * expected to call onInitialized, which starts observation once. reload and launchRefresh fetch
 * fresh data, and onCleared cancels all three tracked jobs.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.analytics.enums.ContentType
import com.ixsafen.blazesdk.core.analytics.enums.EventActionName
import com.ixsafen.blazesdk.core.analytics.enums.EventCategoryType
import com.ixsafen.blazesdk.core.analytics.enums.ThumbnailType
import com.ixsafen.blazesdk.core.analytics.enums.WidgetType
import com.ixsafen.blazesdk.core.analytics.models.AnalyticsEvent
import com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsReferring
import com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsWidget
import com.ixsafen.blazesdk.core.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.core.delegates.BlazeWidgetItemClickHandlerState
import com.ixsafen.blazesdk.core.managers.CachingLevel
import com.ixsafen.blazesdk.features.stories.StoriesRepositoryImpl
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.features.stories.models.ui.ThumbnailModelType
import com.ixsafen.blazesdk.features.stories.theme.BlazeStoryTheme
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType
import kotlinx.coroutines.Job
import java.util.LinkedHashMap

internal class WidgetsViewModel : WidgetDataSourceViewModel() {

    /**
     * lateinit, so reading it before initialize throws.
     */
    private lateinit var theme: BlazeStoryTheme

    // States
    private var initJob: Job? = null
    private var observeJob: Job? = null
    private var refreshJob: Job? = null

    /**
     * Resolved on first use; reload casts it to StoriesRepositoryImpl, so it must be that type
     * there.
     */
    val repository: InternalStoriesRepository by lazy {
        InjectionContainer.widgetStories
    }

    /**
     * Makes trackWidgetLoad fire WIDGET_LOAD at most once per view model.
     */
    private var loadEventSent = false

    /**
     * Mapped from the theme in initialize; the analytics methods take their own thumbnailType
     * parameter, which shadows this field.
     */
    private lateinit var thumbnailType: ThumbnailType

    override fun reload() {
        // With a refresh in progress, a cached widget matching the current data source, caching
        // flag and id means nothing changed, so the running job is kept; otherwise it is cancelled
        // before a new one starts.
        if (refreshJob.isNotNull()) {
            val cachedWidget: CachedWidget? = (repository as StoriesRepositoryImpl).getCachedWidget(widgetId)
            if (cachedWidget == CachedWidget(dataSourceType, shouldCache, widgetId)) {
                return
            } else {
                refreshJob?.cancel()
            }
        }
        // Reached directly when no refresh job exists yet.
        launchRefresh()
    }

    fun handleItemClick(
        thumbnailSize: String,
        thumbnailAspectRatio: String,
        thumbnailType: ThumbnailType,
        widgetSize: String,
        widgetType: WidgetType,
        selectedItem: StoryModel,
    ): BlazeWidgetItemClickHandlerState {
        val currentValue = stateLiveData.value
        // Null unless the state is Loaded, in which case the story count below reports 0.
        val currentStories = (currentValue as? ViewDataState.Loaded<List<StoryModel>>)?.data

        // Ids are joined without quotes here, e.g. a,b, while trackWidgetLoad quotes each id.
        val allStoryIdsString = currentStories?.joinToString(separator = ",") { "${it.id}" }
        // notify delegate with the selected item
        runCatchingSafely {
            widgetDelegate?.onItemClicked(widgetId, selectedItem.id, selectedItem.title)
        }
        // Only HANDLED_BY_APP short-circuits; no handler or SDK_SHOULD_HANDLE both fall through to
        // the analytics event.
        if (when (itemClickHandler?.invoke()) {
                BlazeWidgetItemClickHandlerState.HANDLED_BY_APP -> true
                BlazeWidgetItemClickHandlerState.SDK_SHOULD_HANDLE -> false
                null -> false
            }
        ) {
            // Returns before WIDGET_CLICK is sent, so app-handled clicks produce no click event.
            return BlazeWidgetItemClickHandlerState.HANDLED_BY_APP
        }
        sendEvent(
            AnalyticsEvent.defaultEvent(
                EventActionName.WIDGET_CLICK,
                EventCategoryType.WIDGET,
                props =
                    AnalyticsPropsWidget(
                        widgetId = widgetId,
                        widgetType = widgetType,
                        widgetResolution = widgetSize,
                        widgetStoriesNumber = currentStories?.size.orZero(),
                        clickedStoryId = selectedItem.id,
                        clickedContentType = ContentType.STORY,
                        clickedStoryPosition = currentStories?.indexOf(selectedItem).orZero(),
                        thumbnailResolution = thumbnailSize,
                        thumbnailRatio = thumbnailAspectRatio,
                        thumbnailType = thumbnailType,
                        labels = listOf(allStoryIdsString),
                    ),
                props2 = AnalyticsPropsReferring(dataSource = dataSourceType.stringRepresentation),
            ),
        )
        // Tells the caller the SDK should open the player itself.
        return BlazeWidgetItemClickHandlerState.SDK_SHOULD_HANDLE
    }

    fun trackWidgetLoad(
        thumbnailSize: String,
        thumbnailAspectRatio: String,
        thumbnailType: ThumbnailType,
        widgetSize: String,
        widgetType: WidgetType,
    ) {
        // We should send the load event only once, if we have already sent it then we should return
        if (loadEventSent) {
            return
        }
        loadEventSent = true

        // Story data is read at call time, so calling before the state is Loaded sends 0 stories
        // and a null label.
        val currentValue = stateLiveData.value
        val currentStories = (currentValue as? ViewDataState.Loaded<List<StoryModel>>)?.data
        // Each id is wrapped in quotes, e.g. ids a and b give "a","b".
        val allStoryIdsString = currentStories?.joinToString(",") { "\"${it.id}\"" }
        sendEvent(
            AnalyticsEvent.defaultEvent(
                EventActionName.WIDGET_LOAD,
                EventCategoryType.WIDGET,
                props =
                    AnalyticsPropsWidget(
                        widgetId = widgetId,
                        widgetType = widgetType,
                        widgetResolution = widgetSize,
                        widgetStoriesNumber = currentStories?.size.orZero(),
                        clickedStoryId = null,
                        clickedContentType = ContentType.STORY,
                        clickedStoryPosition = null,
                        thumbnailResolution = thumbnailSize,
                        thumbnailRatio = thumbnailAspectRatio,
                        thumbnailType = thumbnailType,
                        labels = listOf(allStoryIdsString),
                    ),
                props2 = AnalyticsPropsReferring(dataSource = dataSourceType.stringRepresentation),
            ),
        )
    }

    /**
     * Set initial data used as parameters for launching refresh.
     */
    fun initialize(
        theme: BlazeStoryTheme,
        dataSource: BlazeDataSourceType,
        cachingLevel: CachingLevel,
        widgetId: String,
        widgetDelegate: BlazeWidgetDelegate,
        showLabels: Boolean,
        perItemStyleOverrides: LinkedHashMap<String, BlazeWidgetItemAppearance>,
        clearSessionDataOnStoryClose: (() -> Unit)?,
    ) {
        // Base configuration is set first so widgetId and the data source are ready before any job
        // below reads them.
        super.initialize(
            widgetId,
            dataSource,
            cachingLevel,
            widgetDelegate,
            showLabels,
            perItemStyleOverrides,
            clearSessionDataOnStoryClose,
        )
        this.theme = theme
        // Any image type other than CIRCLE or CUSTOM maps to RECTANGLE.
        this.thumbnailType =
            when (theme.widgetLayout.widgetItemAppearance.image.type) {
                ThumbnailModelType.CIRCLE -> ThumbnailType.CIRCLE
                ThumbnailModelType.CUSTOM -> ThumbnailType.Custom
                else -> ThumbnailType.RECTANGLE
            }
        // Guards against starting data initialization twice when initialize is called again.
        if (!initJob.isNotNull()) {
            initJob = safeViewModelScopeIO { initializeData() }
        }

        val currentState = stateMediator.value
        // Only an empty-result state triggers the row loading task; this job is not stored in a
        // field.
        if (currentState is ViewDataState.ZeroValueResult) {
            safeViewModelScopeIO { widgetRowLoadingTask() }
        }
    }

    override fun onInitialized() {
        // Observation starts only once, however often onInitialized is invoked.
        if (observeJob.isNotNull()) {
            return
        }
        observeJob = safeViewModelScopeIO { observeData() }
    }

    fun launchRefresh() {
        // Replaces the stored job without cancelling the previous one; reload does that
        // cancellation before calling here.
        refreshJob = safeViewModelScopeIO { fetchCoroutine() }
    }

    override fun onCleared() {
        // Each job is cancelled and its field nulled, so isNotNull checks see no job afterwards.
        super.onCleared()
        initJob?.cancel()
        initJob = null
        observeJob?.cancel()
        observeJob = null
        refreshJob?.cancel()
        refreshJob = null
    }
}
