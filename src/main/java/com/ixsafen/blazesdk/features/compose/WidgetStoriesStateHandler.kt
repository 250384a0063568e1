/*
 * Holds a stories widget's configuration and forwards each public command to an attached
 * WidgetStoriesContract view through widgetNativeView. Every forwarding call uses a safe call, so
 * commands issued before a view is attached, or after it is cleared, are dropped rather than
 * queued. updateDataSource is the only method that also changes the handler's own state, by
 * reassigning dataSourceType.
 */
package com.ixsafen.blazesdk.features.compose

import com.ixsafen.blazesdk.core.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.core.delegates.BlazeWidgetItemClickHandlerState
import com.ixsafen.blazesdk.core.managers.CachingLevel
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.features.stories.theme.BlazeStoryTheme
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemStyleOverrides

/**
 * [WidgetStoriesStateHandler] is a handler class for managing the state of widget stories.
 *
 * @see WidgetStoriesContract
 */
public class WidgetStoriesStateHandler @JvmOverloads constructor(
    internal val widgetId: String,
    internal val blazeStoryTheme: BlazeStoryTheme,
    internal var dataSourceType: BlazeDataSourceType,
    internal val cachingLevel: CachingLevel = CachingLevel.DEFAULT,
    internal val widgetDelegate: BlazeWidgetDelegate,
    internal val shouldOrderWidgetByReadStatus: Boolean = true,
    internal var perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides> = mapOf(),
    internal val onWidgetItemClickHandler: (() -> BlazeWidgetItemClickHandlerState?)? = null
) {
    /**
     * Internal and assigned from outside this class; while it is null, every public method below
     * does nothing.
     */
    internal var widgetNativeView: WidgetStoriesContract? = null

    @JvmOverloads
    public fun reloadData(isSilentRefresh: Boolean = false) {
        // isSilentRefresh defaults to false and is passed to the view unchanged.
        widgetNativeView?.reloadData(isSilentRefresh)
    }

    @JvmOverloads
    public fun updateDataSource(dataSource: BlazeDataSourceType, isSilentRefresh: Boolean = false) {
        // Assigned before the null check, so dataSourceType holds the latest source even when no
        // view is attached.
        dataSourceType = dataSource
        widgetNativeView?.updateDataSource(
            dataSource,
            isSilentRefresh
        )
    }

    @JvmOverloads
    public fun updateOverrideStyles(
        perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides>,
        shouldUpdateUi: Boolean = true
    ) {
        // Only forwarded to the view; this handler's own perItemStyleOverrides property is not
        // reassigned here.
        widgetNativeView?.updateOverrideStyles(perItemStyleOverrides, shouldUpdateUi)
    }

    public fun play() {
        widgetNativeView?.play()
    }

    public fun updateAdsConfigType(
        storiesAdsConfigType: BlazeStoriesAdsConfigType
    ) {
        widgetNativeView?.updateAdsConfigType(
            storiesAdsConfigType
        )
    }

    public fun updateWidgetsUi() {
        widgetNativeView?.updateWidgetsUi()
    }
}
