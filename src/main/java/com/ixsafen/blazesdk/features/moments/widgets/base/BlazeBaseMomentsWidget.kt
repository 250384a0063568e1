package com.ixsafen.blazesdk.features.moments.widgets.base

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.ixsafen.blazesdk.BlazeSDK
import com.ixsafen.blazesdk.ClearCachedEntryJob
import com.ixsafen.blazesdk.getFirstItemOrNull
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetLayout
import com.ixsafen.blazesdk.MomentPlayerArgs
import com.ixsafen.blazesdk.MomentPlayerLauncher
import com.ixsafen.blazesdk.MomentClickHandler
import com.ixsafen.blazesdk.MomentsAttachListener
import com.ixsafen.blazesdk.MomentsPlayAttachListener
import com.ixsafen.blazesdk.MomentsDeleteDataAttachListener
import com.ixsafen.blazesdk.MomentsDataSourceAttachListener
import com.ixsafen.blazesdk.MomentsUpdateUiAttachListener
import com.ixsafen.blazesdk.WidgetViewModel
import com.ixsafen.blazesdk.core.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.core.analytics.enums.ThumbnailType
import com.ixsafen.blazesdk.core.base_classes.models.BlazeMomentTheme
import com.ixsafen.blazesdk.core.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.core.managers.CachingLevel
import com.ixsafen.blazesdk.deepClone
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.features.compose.WidgetMomentsContract
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemStyleOverrides
import com.ixsafen.blazesdk.features.widgets.shared.BlazeBaseWidget
import com.ixsafen.blazesdk.safeViewModelScopeIO
import com.ixsafen.blazesdk.analyticsLabelExpressionRepresentation

@Suppress("unused", "RedundantSuppression")
internal abstract class BlazeBaseMomentsWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : BlazeBaseWidget<MomentsModel, WidgetViewModel>(context, attrs, defStyleAttr, defStyleRes),
    WidgetMomentsContract {

    /**
     * This is assigned in loadWidget; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    public override lateinit var viewModel: WidgetViewModel
    override val widgetLayout: BlazeWidgetLayout
        get() = theme.widgetLayout

    public var thumbnailSize: String = ""
    public var thumbnailAspectRatio: String = ""
    public var widgetSize: String = ""
    public var momentsAdsConfigType = BlazeMomentsAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG

    /**
     * Returns a copy of the given theme with its values converted for the current context
     * and the player theme filled in.
     * @param blazeMomentTheme the moments theme
     */
    fun prepareTheme(blazeMomentTheme: BlazeMomentTheme): BlazeMomentTheme {
        // Work on a deep copy so the conversions below never mutate the caller's theme object.
        val theme = blazeMomentTheme.deepClone()

        theme.widgetLayout.applyThemeValuesConversionIfNeeded(context)

        // A widget theme without a player theme falls back to the SDK-wide moments appearance
        // theme.
        theme.playerTheme =
            if (theme.playerTheme != null) {
                theme.playerTheme?.applyThemeValuesConversionIfNeeded(context)
                theme.playerTheme
            } else {
                BlazeSDK.globalMomentsAppearanceTheme
            }

        // Handle case for fullscreen with one item only
        if (theme.widgetLayout.maxDisplayItemsCount == SINGLE_MOMENT_ITEM_COUNT) {
            // A layout limited to one item is forced to one column, so that item spans the full
            // width.
            theme.widgetLayout.columns = SINGLE_MOMENT_ITEM_COUNT
        }
        return theme
    }

    /** A tap opens the player on the tapped moment unless the app handles it. */
    override fun onItemClicked(item: MomentsModel) = MomentClickHandler(context, this).invoke(item)

    /* The base widget's members under the names this widget calls. */
    internal val boundViewModel get() = cachedViewModel
    internal fun prepareStyleOverrides(perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides>) =
        resolveStyleOverrides(perItemStyleOverrides)
    internal fun onLoadFinished() = onViewModelInitialized()
    internal fun updateUi() = refreshWidgetsUi()
    internal fun applyOverrideStyles(perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides>, shouldUpdateUi: Boolean) =
        applyStyleOverrides(perItemStyleOverrides, shouldUpdateUi)
    internal fun handleViewAttached() = updateWidgetsUi()

    // region public

    /**
     * @property theme Current widget theme object, can be changed on the fly
     */
    public val theme: BlazeMomentTheme
        get() = viewModel.theme

    /**
     * @property thumbnailType Current widget thumbnail, can be changed on the fly
     */
    public val thumbnailType: ThumbnailType
        get() = viewModel.thumbnailType

    /**
     * Call this method to load the widget.
     *
     * @param blazeMomentTheme A [BlazeMomentTheme] that specifies the appearance and layout of the moments widget.
     * @param dataSource A [BlazeDataSourceType] that specifies the layout to load within the widget.
     * @param cachingLevel Specifies the caching strategy for the widget.
     * @param widgetId A [String] representing the ID of the widget.
     * @param shouldCache A [Boolean] that specifies whether the widget's data should be cached.
     * @param widgetDelegate An object that facilitates communication and interaction with the Blaze views. This allows you to handle events such as item clicks and drag events for a personalized workflow.
     * @param perItemStyleOverrides defines how the widget will look, you can leave it blank and use widget's default style or configure the style based on your preference.
     * @param onLoadingFinished An optional callback function that is called when the widget finishes loading.
     */
    public fun loadWidget(
        blazeMomentTheme: BlazeMomentTheme,
        dataSource: BlazeDataSourceType,
        cachingLevel: CachingLevel,
        widgetId: String,
        shouldCache: Boolean,
        widgetDelegate: BlazeWidgetDelegate,
        perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides>,
        onLoadingFinished: (() -> Unit)?,
    ) {
        try {
            // The view model is resolved only once. It is keyed by widgetId, so widgets sharing an
            // owner and an id share one view model, while different ids get separate ones.
            if (boundViewModel == null) {
                val viewModelStoreOwner = findViewTreeViewModelStoreOwner()
                // With no owner in the view tree, viewModel stays unset unless an earlier call set
                // it. bindWidget then throws, and the exception is reported and rethrown below.
                if (viewModelStoreOwner != null) {
                    viewModel = ViewModelProvider(viewModelStoreOwner)[widgetId, WidgetViewModel::class.java]
                    viewModel.widgetId = widgetId
                }
            }
            viewModel.bindWidget(
                theme = prepareTheme(blazeMomentTheme),
                dataSourceType = dataSource,
                cachingLevel = cachingLevel,
                widgetId = widgetId,
                shouldCache = shouldCache,
                widgetDelegate = widgetDelegate,
                perItemStyleOverrides = prepareStyleOverrides(perItemStyleOverrides),
                onLoadingFinished = onLoadingFinished,
            )
            // This runs right after bindWidget returns, which can be before the onLoadingFinished
            // callback fires.
            onLoadFinished()
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
            // Unlike the other entry points, load failures are rethrown after reporting, so
            // callers see them.
            throw e
        }
    }

    /**
     * Updating Trigger initiates updating whenever a state changes.
     */
    public override fun updateWidgetsUi() {
        // Detached widgets defer the update until attach, the same pattern used by the methods
        // below.
        if (ViewCompat.isAttachedToWindow(this)) {
            updateUi()
        } else {
            addOnAttachStateChangeListener(MomentsUpdateUiAttachListener(this, this))
        }
    }

    /**
     * Call this method to update the overlay style for one or more items in the widget.
     *
     * @param perItemStyleOverrides A [Map] of [BlazeWidgetItemCustomMapping] objects to [BlazeWidgetItemStyleOverrides] objects.
     * The map allows you to specify different overlay styles for multiple items in the widget.
     * If you do not provide a mapping for an item, its style will remain unchanged.
     * @param shouldUpdateUi Should ui be updated immediately (after the style change)
     *
     * Usage example:
     * ```
     * val perItemStyleOverrides = mapOf(
     *     item1Mapping to itemStyleOverrides1,
     *     item2Mapping to itemStyleOverrides2
     * )
     * blazeBaseMomentsWidget.updateOverrideStyles(perItemStyleOverrides, true)
     * ```
     */
    override fun updateOverrideStyles(
        perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides>,
        shouldUpdateUi: Boolean,
    ) {
        applyOverrideStyles(perItemStyleOverrides, shouldUpdateUi)
    }

    /**
     * Call this method to change ads config type associated with a moment.
     * @param momentsAdsConfigType the ads config type
     */
    override fun updateAdsConfigType(momentsAdsConfigType: BlazeMomentsAdsConfigType) {
        // The value is only stored here; play passes it into the player args, so it takes effect
        // on the next launch.
        this.momentsAdsConfigType = momentsAdsConfigType
    }

    /**
     * Call this method to update widget layout with a new model object, making the widget represent this object.
     * @param dataSourceType new widget data source
     * @param isSilentRefresh if we are updating from a silent refresh, controlling whether to show loading indicator overlay
     */
    override fun updateDataSource(dataSourceType: BlazeDataSourceType, isSilentRefresh: Boolean) {
        if (ViewCompat.isAttachedToWindow(this)) {
            viewModel.changeDataSource(dataSourceType, isSilentRefresh)
        } else {
            addOnAttachStateChangeListener(
                MomentsDataSourceAttachListener(
                    this,
                    this,
                    dataSourceType,
                    isSilentRefresh,
                ),
            )
        }
    }

    /**
     * Clears the widget's cached data.
     */
    public fun deleteAllData() {
        if (ViewCompat.isAttachedToWindow(this)) {
            try {
                // The cache clear runs as an IO job in the view model scope. Failures to start it
                // are reported, not rethrown.
                safeViewModelScopeIO(viewModel, job = ClearCachedEntryJob(viewModel))
            } catch (e: Throwable) {
                BlazeSDK.globalThrowableCatcher(e, null)
            }
        } else {
            addOnAttachStateChangeListener(MomentsDeleteDataAttachListener(this, this))
        }
    }

    /**
     * Call this method to play the moments.
     *
     */
    override fun play() {
        if (ViewCompat.isAttachedToWindow(this)) {
            // Play does nothing unless the state is Loaded; loading, error or empty states yield
            // null.
            // Autoplay always starts from the first item. An empty list gives null and launches
            // nothing.
            val momentId = viewModel.stateLiveData.value?.getFirstItemOrNull()?.id
            momentId?.let {
                // start moment player activity
                val momentsActivityArgs = MomentPlayerArgs(
                    playerTheme = theme.playerTheme,
                    widgetId = viewModel.widgetId,
                    contentWidgetId = viewModel.widgetId,
                    analyticsLabel = viewModel.dataSourceType.analyticsLabelExpressionRepresentation,
                    widgetType = widgetType,
                    eventStartTrigger = EventStartTrigger.WIDGET_AUTO_PLAY,
                    momentsAdsConfigType = momentsAdsConfigType,
                    momentId = it,
                    cachingLevel = viewModel.cachingLevel,
                )
                MomentPlayerLauncher.launch(
                    context = context,
                    args = momentsActivityArgs,
                )
            }
        } else {
            // The deferred play re-enters this method once attached, so the Loaded check runs
            // then.
            addOnAttachStateChangeListener(MomentsPlayAttachListener(this, this))
        }
    }

    /**
     * Call this method to refresh the widget data.
     *
     * @param isSilentRefresh if we are refreshing silently, controlling whether to show loading indicator overlay
     */
    public override fun reloadData(isSilentRefresh: Boolean) {
        if (ViewCompat.isAttachedToWindow(this)) {
            viewModel.notifyStateChanged(isSilentRefresh)
        } else {
            // The refresh waits for attach and keeps the silent flag for when it runs.
            addOnAttachStateChangeListener(MomentsAttachListener(this, this, isSilentRefresh))
        }
    }
    //endregion

    private companion object {
        private const val SINGLE_MOMENT_ITEM_COUNT = 1
    }
}
