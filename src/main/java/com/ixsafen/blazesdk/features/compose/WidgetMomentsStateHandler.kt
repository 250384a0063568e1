/*
 * Holds a moments widget's configuration and forwards playback, reload, data-source, style and ads
 * calls to the attached WidgetMomentsContract view kept in widgetNativeView. Every forwarding call
 * uses a safe call, so it does nothing while no view is attached. updateDataSource is the only
 * method that also changes the handler's own state, recording the new source before forwarding it.
 */
package com.ixsafen.blazesdk.features.compose

import com.ixsafen.blazesdk.core.base_classes.models.BlazeMomentTheme
import com.ixsafen.blazesdk.core.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.core.delegates.BlazeWidgetItemClickHandlerState
import com.ixsafen.blazesdk.core.managers.CachingLevel
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemStyleOverrides

public class WidgetMomentsStateHandler @JvmOverloads constructor(
    internal val widgetId: String,
    internal val blazeMomentTheme: BlazeMomentTheme,
    internal var dataSourceType: BlazeDataSourceType,
    internal val cachingLevel: CachingLevel = CachingLevel.DEFAULT,
    internal val shouldOrderWidgetByReadStatus: Boolean = true,
    internal val widgetDelegate: BlazeWidgetDelegate,
    internal var perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides> = emptyMap(),
    internal val onWidgetItemClickHandler: (() -> BlazeWidgetItemClickHandlerState)? = null,
) {
    /**
     * Null until a view is attached, and assignable at any time; calls made while it is null are
     * dropped rather than queued.
     */
    internal var widgetNativeView: WidgetMomentsContract? = null

    @JvmOverloads
    public fun reloadData(isSilentRefresh: Boolean = false) {
        widgetNativeView?.reloadData(isSilentRefresh)
    }

    @JvmOverloads
    public fun updateDataSource(
        dataSource: BlazeDataSourceType,
        isSilentRefresh: Boolean = false
    ) {
        // Assigned before the null-safe forward, so the handler keeps the latest source even when
        // no view receives the update.
        dataSourceType = dataSource
        widgetNativeView?.updateDataSource(dataSource, isSilentRefresh)
    }

    @JvmOverloads
    public fun updateOverrideStyles(
        perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides>,
        shouldUpdateUi: Boolean = true
    ) {
        widgetNativeView?.updateOverrideStyles(perItemStyleOverrides, shouldUpdateUi)
    }

    public fun play() {
        widgetNativeView?.play()
    }

    public fun updateAdsConfigType(momentsAdsConfigType: BlazeMomentsAdsConfigType) {
        widgetNativeView?.updateAdsConfigType(momentsAdsConfigType)
    }

    public fun updateWidgetsUi() {
        widgetNativeView?.updateWidgetsUi()
    }
}
