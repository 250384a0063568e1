package com.ixsafen.blazesdk.features.compose

import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemStyleOverrides

/**
 * Defines a contract for interacting with a Stories view, enabling customization and control of
 * story widget behavior such as play, reload, and UI updates.
 */
public interface WidgetStoriesContract {
    public fun play()

    /**
     * Interface defaults apply to every call made through this type; implementations cannot
     * redeclare them.
     */
    public fun reloadData(isSilentRefresh: Boolean = false)
    public fun updateAdsConfigType(storiesAdsConfigType: BlazeStoriesAdsConfigType)
    public fun updateDataSource(
        dataSourceType: BlazeDataSourceType,
        isSilentRefresh: Boolean = false
    )

    /**
     * Styles are applied and the UI refreshed unless shouldUpdateUi is false.
     */
    public fun updateOverrideStyles(
        perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides>,
        shouldUpdateUi: Boolean = true
    )

    public fun updateWidgetsUi()
}
