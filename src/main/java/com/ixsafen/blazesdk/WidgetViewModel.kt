package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.base_classes.models.BlazeMomentTheme
import com.ixsafen.blazesdk.core.delegates.BlazePlayerType
import com.ixsafen.blazesdk.core.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.core.managers.CachingLevel
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemStyleOverrides

/** A moments widget's view model: loads its moments through [EntryCache]. */
internal class WidgetViewModel : BlazeWidgetViewModel<MomentsModel>() {
    lateinit var theme: BlazeMomentTheme
    override val playerType = BlazePlayerType.MOMENTS

    fun bindWidget(
        theme: BlazeMomentTheme,
        dataSourceType: BlazeDataSourceType,
        cachingLevel: CachingLevel,
        widgetId: String,
        delegate: BlazeWidgetDelegate,
        perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides>,
    ) {
        val firstSetup = !this::theme.isInitialized
        this.theme = theme
        this.dataSourceType = dataSourceType
        this.cachingLevel = cachingLevel
        this.widgetId = widgetId
        this.delegate = delegate
        this.perItemStyleOverrides = perItemStyleOverrides
        if (firstSetup) notifyStateChanged()
    }

    override suspend fun load(forceReload: Boolean) =
        EntryCache.getMoments(dataSourceType, widgetId, widgetId, forceReload)

    override suspend fun clearCache() {
        EntryCache.entryMap.remove(widgetId)
        stateLiveData.postValue(ViewDataState.Loaded(emptyList()))
    }
}
