/*
 * Declares what a moments widget view lets a controller do to it: start playback, reload its
 * content, swap the data source or ads config, apply per-item style overrides and redraw. The
 * isSilentRefresh and shouldUpdateUi flags have defaults, so callers pass them only when they need
 * the other behaviour.
 */
package com.ixsafen.blazesdk.features.compose

import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemStyleOverrides

/** The calls [WidgetMomentsStateHandler] forwards to the moments widget view it is attached to. */
public interface WidgetMomentsContract {
    public fun play()
    public fun reloadData(isSilentRefresh: Boolean = false)
    public fun updateAdsConfigType(momentsAdsConfigType: BlazeMomentsAdsConfigType)
    public fun updateDataSource(dataSourceType: BlazeDataSourceType, isSilentRefresh: Boolean = false)
    public fun updateOverrideStyles(
        perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides>,
        shouldUpdateUi: Boolean = true
    )
    public fun updateWidgetsUi()
}
