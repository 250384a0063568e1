/*
 * Base view for story widgets, built on a StoriesWidgetViewModel that setupViewModel gets from the
 * view tree's ViewModelStoreOwner under the widget id. setupViewModel must run before any member
 * that reads viewModel, theme or thumbnailType, because viewModel is lateinit. The public
 * operations act at once when the view is attached to a window. Otherwise they register a one-shot
 * attach listener that runs the same work on the next attach and then removes itself. play turns
 * the first loaded story into StoriesActivityArgs and starts the stories activity, using the
 * player theme resolved during setup.
 */
package com.ixsafen.blazesdk.features.stories.widgets.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.ixsafen.blazesdk.BlazeSDK
import com.ixsafen.blazesdk.StoriesActivityArgs
import com.ixsafen.blazesdk.StoriesActivityLauncher
import com.ixsafen.blazesdk.startStoriesActivity
import com.ixsafen.blazesdk.StoriesGridClickHandler
import com.ixsafen.blazesdk.StoriesWidgetViewModel
import com.ixsafen.blazesdk.core.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.core.analytics.enums.ThumbnailType
import com.ixsafen.blazesdk.core.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.core.managers.CachingLevel
import com.ixsafen.blazesdk.deepClone
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.features.compose.WidgetStoriesContract
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.features.stories.theme.BlazeStoryTheme
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemStyleOverrides
import com.ixsafen.blazesdk.features.widgets.shared.BlazeBaseWidget
import com.ixsafen.blazesdk.getFirstItemOrNull
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetLayout

internal abstract class BlazeBaseStoryWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAGS,
    defStyleRes: Int = DEFAULT_FLAGS
) : BlazeBaseWidget<StoryModel, StoriesWidgetViewModel>(context, attrs, defStyleAttr, defStyleRes),
    WidgetStoriesContract {

    override lateinit var viewModel: StoriesWidgetViewModel
    override val widgetLayout: BlazeWidgetLayout
        get() = theme.widgetLayout
    /**
     * Read from the ViewModel on every access, so the value is the theme that setupWidget last
     * stored, not a copy kept by the view.
     */
    val theme: BlazeStoryTheme
        get() = viewModel.theme
    val thumbnailType: ThumbnailType
        get() = viewModel.thumbnailType
    var thumbnailSize: String = ""
    var thumbnailAspectRatio: String = ""
    var widgetSize: String = ""

    /**
     * Only stored here; it is read when play builds launch arguments, so a change affects the next
     * launch and not one already running.
     */
    var storiesAdsConfigType: BlazeStoriesAdsConfigType = BlazeStoriesAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG

    private fun BlazeStoryTheme.resolveTheme(): BlazeStoryTheme {
        // Works on a deep copy so the conversions and overrides below never change the theme
        // object the caller passed in.
        val resolvedTheme = this.deepClone()
        resolvedTheme.widgetLayout.applyThemeValuesConversionIfNeeded(context)
        val playerTheme = resolvedTheme.playerTheme
        if (playerTheme != null) {
            playerTheme.applyThemeValuesConversionIfNeeded(context)
        }
        // A theme without its own player theme falls back to the SDK-wide story appearance theme,
        // so the launch arguments in play always get that theme or the global one.
        resolvedTheme.playerTheme = playerTheme ?: BlazeSDK.globalStoryAppearanceTheme
        // A widget limited to one item is forced into a single column; for example,
        // maxDisplayItemsCount 1 with columns 3 gives columns 1.
        if (resolvedTheme.widgetLayout.maxDisplayItemsCount == 1) {
            resolvedTheme.widgetLayout.columns = 1
        }
        return resolvedTheme
    }

    /** A tap opens the player at the tapped story unless the app handles it. */
    override fun onItemClicked(item: StoryModel) = StoriesGridClickHandler(context, this)(item)

    /**
     * Clears the ViewModel's cache on the IO scope, at once if attached or on the next attach if
     * not.
     */
    fun deleteAllData() {
        if (ViewCompat.isAttachedToWindow(this)) {
            try {
                viewModel.safeViewModelScopeIO { viewModel.clearCache() }
            } catch (e: Throwable) {
                BlazeSDK.globalThrowableCatcher.invoke(e, null)
            }
        } else {
            this.addOnAttachStateChangeListener(
                object : OnAttachStateChangeListener {
                    // The listener removes itself after the first attach, so the cache is cleared
                    // once and not on every later re-attach.
                    override fun onViewAttachedToWindow(v: View) {
                        viewModel.safeViewModelScopeIO { viewModel.clearCache() }
                        v.removeOnAttachStateChangeListener(this)
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                        // no impl
                    }
                }
            )
        }
    }

    /**
     * Plays the first story found in the widget.
     *
     * Retrieves the first story from the ViewModel's state and launches an activity
     * to display the stories, starting from that story.
     */
    override fun play() {
        if (ViewCompat.isAttachedToWindow(this)) {
            // Nothing is launched when there is no state yet, the state has no items, or the first
            // item has no id.
            val firstItem = viewModel.stateLiveData.value?.getFirstItemOrNull()

            firstItem?.id?.let { storageId ->
                val activityArgs = StoriesActivityArgs(
                    theme = theme.playerTheme,
                    entryId = viewModel.widgetId,
                    broadcasterId = viewModel.widgetId,
                    analyticsLabel = viewModel.dataSourceType.getAnalyticsLabelExpressionRepresentation(),
                    widgetType = widgetType,
                    storyStartTrigger = EventStartTrigger.WIDGET_AUTO_PLAY,
                    storiesAdsConfigType = storiesAdsConfigType,
                    storyId = storageId,
                    widgetCachingLevel = viewModel.cachingLevel
                )
                StoriesActivityLauncher.startStoriesActivity(
                    context = context,
                    activityArgs = activityArgs
                )
            }
        } else {
            this.addOnAttachStateChangeListener(
                object : OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        // Called again once attached, so it now takes the attached branch and
                        // reads the state available at that time.
                        play()
                        v.removeOnAttachStateChangeListener(this)
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                        // no impl
                    }
                }
            )
        }
    }

    override fun updateWidgetsUi() {
        if (ViewCompat.isAttachedToWindow(this)) {
            // When detached, the refresh is put off until attach, with the same one-shot listener
            // pattern used by the other operations.
            refreshWidgetsUi()
        } else {
            this.addOnAttachStateChangeListener(
                object : OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        refreshWidgetsUi()
                        v.removeOnAttachStateChangeListener(this)
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                        // no impl
                    }
                }
            )
        }
    }

    /**
     * We need this method in order to safely create/retrieve the ViewModel
     */
    internal fun setupViewModel(
        blazeStoryTheme: BlazeStoryTheme,
        dataSource: BlazeDataSourceType,
        cachingLevel: CachingLevel,
        widgetId: String,
        widgetDelegate: BlazeWidgetDelegate,
        isMockForUITests: Boolean,
        perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides>,
        onWidgetLoaded: (() -> Unit)? = null
    ) {
        try {
            // A ViewModel is fetched only when cachedViewModel is null. Keying by widgetId gives
            // each widget id its own instance in the owner's store, and views with the same id
            // share it. If no owner is found and viewModel was never set, the lateinit access
            // below throws; that error is reported and rethrown.
            if (cachedViewModel == null) {
                findViewTreeViewModelStoreOwner()?.let { viewModelStoreOwner ->
                    viewModel = ViewModelProvider(viewModelStoreOwner)
                        .get(widgetId, StoriesWidgetViewModel::class.java)
                    val _widgetId = widgetId
                    viewModel.widgetId = _widgetId
                }
            }
            // The resolved theme and style overrides are handed to the ViewModel before
            // onViewModelInitialized, so that hook sees a fully set-up ViewModel.
            viewModel.setupWidget(
                theme = blazeStoryTheme.resolveTheme(),
                dataSourceType = dataSource,
                cachingLevel = cachingLevel,
                widgetId = widgetId,
                delegate = widgetDelegate,
                isMockForUITests = isMockForUITests,
                perItemStyleOverrides = resolveStyleOverrides(perItemStyleOverrides),
                onWidgetLoaded = onWidgetLoaded
            )
            onViewModelInitialized()
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
            // Rethrown after reporting, so a failed setup still reaches the caller instead of
            // leaving the widget half set up without notice.
            throw e
        }
    }

    override fun reloadData(isSilentRefresh: Boolean) {
        if (ViewCompat.isAttachedToWindow(this)) {
            // isSilentRefresh is passed through unchanged to the ViewModel, here and in the
            // deferred call on attach.
            viewModel.notifyStateChanged(isSilentRefresh)
        } else {
            this.addOnAttachStateChangeListener(
                object : OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        viewModel.notifyStateChanged(isSilentRefresh)
                        v.removeOnAttachStateChangeListener(this)
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                        // no impl
                    }
                }
            )
        }
    }

    /**
     * Sets the ads style config type to style the displayed ads.
     */
    override fun updateAdsConfigType(storiesAdsConfigType: BlazeStoriesAdsConfigType) {
        this.storiesAdsConfigType = storiesAdsConfigType
    }

    override fun updateDataSource(dataSourceType: BlazeDataSourceType, isSilentRefresh: Boolean) {
        if (ViewCompat.isAttachedToWindow(this)) {
            // The new data source is applied at once when attached; otherwise the values captured
            // here are applied on the next attach.
            viewModel.changeDataSource(dataSourceType, isSilentRefresh)
        } else {
            this.addOnAttachStateChangeListener(
                object : OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        viewModel.changeDataSource(dataSourceType, isSilentRefresh)
                        v.removeOnAttachStateChangeListener(this)
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                        // no impl
                    }
                }
            )
        }
    }

    override fun updateOverrideStyles(
        perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides>,
        shouldUpdateUi: Boolean
    ) {
        // Delegates to the base widget, which uses shouldUpdateUi to decide whether the new styles
        // show at once.
        applyStyleOverrides(perItemStyleOverrides, shouldUpdateUi)
    }

    companion object {

        private const val DEFAULT_FLAGS = 0
    }
}
