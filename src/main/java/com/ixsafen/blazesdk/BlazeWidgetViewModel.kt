/*
 * Holds a widget's item list and its analytics for a content type the subclass supplies.
 * notifyStateChanged cancels any running load, posts Loading unless the refresh is silent, and
 * tells the delegate. It then runs the subclass's load on an IO scope, posts Loaded or Error to
 * stateLiveData, and reports completion to the delegate on the main thread. The click and load
 * trackers read the loaded items back from stateLiveData to fill widget analytics events, so their
 * counts and labels depend on a Loaded state having been posted first. dataSourceType is lateinit
 * and must be set before any event is sent.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.MutableLiveData
import com.ixsafen.blazesdk.core.analytics.enums.ContentType
import com.ixsafen.blazesdk.core.analytics.enums.EventActionName
import com.ixsafen.blazesdk.core.analytics.enums.EventCategoryType
import com.ixsafen.blazesdk.core.analytics.enums.ThumbnailType
import com.ixsafen.blazesdk.core.analytics.enums.WidgetType
import com.ixsafen.blazesdk.core.analytics.models.AnalyticsEvent
import com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsReferring
import com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsWidget
import com.ixsafen.blazesdk.core.delegates.BlazePlayerType
import com.ixsafen.blazesdk.core.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.core.delegates.BlazeWidgetItemClickHandlerState
import com.ixsafen.blazesdk.core.managers.CachingLevel
import com.ixsafen.blazesdk.core.models.BlazeResult
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemStyleOverrides
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * Shared state of a stories or moments widget: its source, the loaded items in [stateLiveData],
 * and the delegate told when a load starts and completes.
 */
internal abstract class BlazeWidgetViewModel<T> : SafeScopeViewModel() {
    /**
     * Passed to the delegate callbacks and sent as the widget id in every analytics event; an
     * unset id stays empty.
     */
    var widgetId: String = ""

    fun widgetId() = widgetId
    /**
     * sendEvent reads this, so sending an event before it is set throws
     * UninitializedPropertyAccessException; changeDataSource sets it.
     */
    lateinit var dataSourceType: BlazeDataSourceType
    var cachingLevel: CachingLevel = CachingLevel.DEFAULT
    var delegate: BlazeWidgetDelegate? = null
    var thumbnailType: ThumbnailType = ThumbnailType.CIRCLE
    var perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides> = emptyMap()
    /**
     * Holds Loading, Loaded with the items, or Error; it is written with postValue, so any thread
     * may update it.
     */
    val stateLiveData = MutableLiveData<ViewDataState<List<T>>>()
    /**
     * Kept so that the next notifyStateChanged can cancel this load before starting another.
     */
    private var loadJob: Job? = null

    abstract val playerType: BlazePlayerType

    /** What the widget's items are, for analytics. */
    abstract val contentType: ContentType

    abstract fun idOf(item: T): String

    abstract fun titleOf(item: T): String

    /** The app's say on a tap (the state handler's); null leaves it to the SDK. */
    var itemClickHandler: (() -> BlazeWidgetItemClickHandlerState?)? = null

    /**
     * Set once by trackWidgetLoad and never reset in this class, so at most one load event is sent
     * per view model, even across reloads.
     */
    private var loadEventSent = false

    /**
     * Null while Loading, on Error or before any load. stateLiveData.value can lag a just-posted
     * value, because postValue applies it later on the main thread.
     */
    private fun currentItems(): List<T>? = (stateLiveData.value as? ViewDataState.Loaded<List<T>>)?.data

    /**
     * A tap on [selectedItem]: the delegate hears it, then the app's handler decides. When the SDK
     * handles it, a widget-click event is sent and SDK_SHOULD_HANDLE tells the caller to open the player.
     */
    fun resolveItemClickDestination(
        thumbnailSize: String,
        thumbnailAspectRatio: String,
        thumbnailType: ThumbnailType,
        widgetSize: String,
        widgetType: WidgetType,
        selectedItem: T,
    ): BlazeWidgetItemClickHandlerState {
        // Read before the callbacks run, so the event describes the items shown at the moment of
        // the tap.
        val items = currentItems()
        // A throwing delegate is reported to the global catcher and does not stop the click flow.
        try {
            delegate?.onItemClicked(widgetId, idOf(selectedItem), titleOf(selectedItem))
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher(t, null)
        }
        // Only HANDLED_BY_APP stops here; a null handler, a null result or any other state falls
        // through to the SDK path.
        if (itemClickHandler?.invoke() == BlazeWidgetItemClickHandlerState.HANDLED_BY_APP) {
            return BlazeWidgetItemClickHandlerState.HANDLED_BY_APP
        }
        // Example: with items [a, b, c] and b tapped, the event has count 3, clicked id b,
        // position 1 and labels "a,b,c". With no loaded items, count and position become 0 and
        // labels null. An item missing from the list gives position -1.
        sendEvent(
            EventActionName.WIDGET_CLICK, widgetType, widgetSize, items?.size.orZero(), idOf(selectedItem),
            items?.indexOf(selectedItem).orZero(), thumbnailSize, thumbnailAspectRatio, thumbnailType,
            items?.joinToString(",") { idOf(it) },
        )
        return BlazeWidgetItemClickHandlerState.SDK_SHOULD_HANDLE
    }

    /** The same, as the stories and moments grids call it. */
    fun updateWidgetSize(
        thumbnailSize: String, thumbnailAspectRatio: String, thumbnailType: ThumbnailType, widgetSize: String, widgetType: WidgetType,
    ) = trackWidgetLoad(thumbnailSize, thumbnailAspectRatio, thumbnailType, widgetSize, widgetType)

    /**
     * Does the same as updateWidgetSize: both forward to trackWidgetLoad, so whichever is called
     * first sends the single load event.
     */
    fun updateSizes(
        thumbnailSize: String, thumbnailAspectRatio: String, thumbnailType: ThumbnailType, widgetSize: String, widgetType: WidgetType,
    ) = trackWidgetLoad(thumbnailSize, thumbnailAspectRatio, thumbnailType, widgetSize, widgetType)

    /** Sends the widget-load event once, when the items are first drawn. */
    fun trackWidgetLoad(
        thumbnailSize: String,
        thumbnailAspectRatio: String,
        thumbnailType: ThumbnailType,
        widgetSize: String,
        widgetType: WidgetType,
    ) {
        if (loadEventSent) return
        // Set before the items are read: if nothing is loaded yet, the single event carries count
        // 0 and null labels, and no later call sends another.
        loadEventSent = true
        val items = currentItems()
        // Unlike the click event, each id is wrapped in double quotes before joining, so ids a and
        // b give "a","b".
        sendEvent(
            EventActionName.WIDGET_LOAD, widgetType, widgetSize, items?.size.orZero(), null, null,
            thumbnailSize, thumbnailAspectRatio, thumbnailType, items?.joinToString(",") { "\"${idOf(it)}\"" },
        )
    }

    private fun sendEvent(
        action: EventActionName, widgetType: WidgetType, widgetSize: String, count: Int, clickedId: String?,
        clickedPosition: Int?, thumbnailSize: String, thumbnailAspectRatio: String, thumbnailType: ThumbnailType,
        labels: String?,
    ) {
        // Builds a WIDGET-category event; the clicked id and position are null for a load event.
        // The referring data source comes from dataSourceType.
        val event = AnalyticsEvent.defaultEvent(
            action,
            EventCategoryType.WIDGET,
            widget = AnalyticsPropsWidget(
                widgetId = widgetId,
                widgetType = widgetType.value,
                widgetResolution = widgetSize,
                widgetStoriesNumber = count,
                clickedStoryId = clickedId,
                clickedContentType = contentType,
                clickedStoryPosition = clickedPosition,
                thumbnailResolution = thumbnailSize,
                thumbnailRatio = thumbnailAspectRatio,
                thumbnailType = thumbnailType,
                labels = labels,
            ),
            referring = AnalyticsPropsReferring(dataSource = dataSourceType.stringRepresentation),
        )
        // Tracking runs on the view model's IO scope, so the caller does not wait for it.
        safeViewModelScopeIO { AnalyticsEventTracker.trackEvent(event) }
    }

    /**
     * The only call in this class passes forceReload = true.
     */
    protected abstract suspend fun load(forceReload: Boolean): BlazeInternalResult<List<T>>

    abstract suspend fun clearCache()

    /** Loads the items again; a silent refresh keeps the shown items until the new ones arrive. */
    fun notifyStateChanged(isSilentRefresh: Boolean = false) {
        // Cancels the previous load first, even for a silent refresh, so only the newest job is
        // meant to post its result.
        loadJob?.cancel()
        // A silent refresh skips Loading, so the previous Loaded items stay visible until the new
        // result is posted.
        if (!isSilentRefresh) stateLiveData.postValue(ViewDataState.Loading)
        // Called on the caller's thread before the IO job starts, while completion is delivered on
        // Main.
        delegate?.onDataLoadStarted(playerType, widgetId)
        loadJob = safeViewModelScopeIO {
            when (val result = load(forceReload = true)) {
                is BlazeInternalSuccess -> {
                    // postValue rather than setValue, because this runs on an IO thread.
                    stateLiveData.postValue(ViewDataState.Loaded(result.value))
                    // The delegate hears of the load on the main thread, as it does of its start.
                    withContext(Dispatchers.Main) { delegate?.onDataLoadComplete(playerType, widgetId, result.value.size, BlazeResult.Success(Unit)) }
                }
                is BlazeInternalError -> {
                    // The error result is stored in the state. The delegate gets count 0 and the
                    // same domain, reason, message and cause.
                    stateLiveData.postValue(ViewDataState.Error(result))
                    withContext(Dispatchers.Main) { delegate?.onDataLoadComplete(
                        playerType, widgetId, 0, BlazeResult.Error(result.domain, result.reason, result.message, result.cause)
                    ) }
                }
            }
        }
    }

    /**
     * Sets the source before reloading, so the new load and later events use it.
     */
    fun changeDataSource(dataSourceType: BlazeDataSourceType, isSilentRefresh: Boolean) {
        this.dataSourceType = dataSourceType
        notifyStateChanged(isSilentRefresh)
    }
}
