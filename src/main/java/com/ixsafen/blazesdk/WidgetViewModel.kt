/*
 * Keeps a moments widget's settings and serves its items from EntryCache. bindWidget stores the
 * theme, data source, caching level, widget id, delegate and style overrides, and load and
 * clearCache then read those values, so bindWidget has to run first.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.base_classes.models.BlazeMomentTheme
import com.ixsafen.blazesdk.core.analytics.enums.ContentType
import com.ixsafen.blazesdk.core.delegates.BlazePlayerType
import com.ixsafen.blazesdk.core.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.core.managers.CachingLevel
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemStyleOverrides

/** A moments widget's view model: loads its moments through [EntryCache]. */
internal class WidgetViewModel : BlazeWidgetViewModel<MomentsModel>() {
    /**
     * Unset until the first bindWidget, which checks whether it is initialized to tell a first
     * setup from a rebind.
     */
    lateinit var theme: BlazeMomentTheme
    private var shouldCache = true
    override val playerType = BlazePlayerType.MOMENTS
    override val contentType = ContentType.MOMENT

    override fun idOf(item: MomentsModel) = item.id

    override fun titleOf(item: MomentsModel) = item.title

    fun bindWidget(
        theme: BlazeMomentTheme,
        dataSourceType: BlazeDataSourceType,
        cachingLevel: CachingLevel,
        widgetId: String,
        shouldCache: Boolean,
        widgetDelegate: BlazeWidgetDelegate,
        perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides>,
        onLoadingFinished: (() -> Unit)?,
    ) {
        // Read before theme is assigned below, so it is false for every later bind.
        val firstSetup = !this::theme.isInitialized
        this.theme = theme
        this.dataSourceType = dataSourceType
        this.cachingLevel = cachingLevel
        this.widgetId = widgetId
        this.shouldCache = shouldCache
        this.delegate = widgetDelegate
        this.perItemStyleOverrides = perItemStyleOverrides
        // Only the first bind calls notifyStateChanged, so a rebind replaces the settings without
        // notifying.
        if (firstSetup) notifyStateChanged()
        // Runs on every bind, right after the settings are stored, whether or not anything has
        // loaded yet.
        onLoadingFinished?.invoke()
    }

    override suspend fun load(forceReload: Boolean) =
        EntryCache.getMoments(dataSourceType, widgetId, widgetId, forceReload).also {
            // A widget that doesn't cache leaves no entry behind to be reused.
            if (!shouldCache) EntryCache.entryMap.remove(widgetId)
        }

    /**
     * postValue queues the empty Loaded state for the main thread, so observers see the cleared
     * list after this call rather than during it.
     */
    override suspend fun clearCache() {
        EntryCache.entryMap.remove(widgetId)
        stateLiveData.postValue(ViewDataState.Loaded(emptyList()))
    }
}
