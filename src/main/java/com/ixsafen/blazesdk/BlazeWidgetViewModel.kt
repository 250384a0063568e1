package com.ixsafen.blazesdk

import androidx.lifecycle.MutableLiveData
import com.ixsafen.blazesdk.core.analytics.enums.ThumbnailType
import com.ixsafen.blazesdk.core.delegates.BlazePlayerType
import com.ixsafen.blazesdk.core.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.core.managers.CachingLevel
import com.ixsafen.blazesdk.core.models.BlazeResult
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemStyleOverrides
import kotlinx.coroutines.Job

/**
 * Shared state of a stories or moments widget: its source, the loaded items in [stateLiveData],
 * and the delegate told when a load starts and completes.
 */
internal abstract class BlazeWidgetViewModel<T> : ViewModelScopeKt() {
    var widgetId: String = ""
    lateinit var dataSourceType: BlazeDataSourceType
    var cachingLevel: CachingLevel = CachingLevel.DEFAULT
    var delegate: BlazeWidgetDelegate? = null
    var thumbnailType: ThumbnailType = ThumbnailType.CIRCLE
    var perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides> = emptyMap()
    val stateLiveData = MutableLiveData<ViewDataState<List<T>>>()
    private var loadJob: Job? = null

    abstract val playerType: BlazePlayerType

    protected abstract suspend fun load(forceReload: Boolean): BlazeInternalResult<List<T>>

    abstract suspend fun clearCache()

    /** Loads the items again; a silent refresh keeps the shown items until the new ones arrive. */
    fun notifyStateChanged(isSilentRefresh: Boolean = false) {
        loadJob?.cancel()
        if (!isSilentRefresh) stateLiveData.postValue(ViewDataState.Loading)
        delegate?.onDataLoadStarted(playerType, widgetId)
        loadJob = safeViewModelScopeIO {
            when (val result = load(forceReload = true)) {
                is BlazeInternalSuccess -> {
                    stateLiveData.postValue(ViewDataState.Loaded(result.value))
                    delegate?.onDataLoadComplete(playerType, widgetId, result.value.size, BlazeResult.Success(Unit))
                }
                is BlazeInternalError -> {
                    stateLiveData.postValue(ViewDataState.Error(result))
                    delegate?.onDataLoadComplete(
                        playerType, widgetId, 0, BlazeResult.Error(result.domain, result.reason, result.message, result.cause)
                    )
                }
            }
        }
    }

    fun changeDataSource(dataSourceType: BlazeDataSourceType, isSilentRefresh: Boolean) {
        this.dataSourceType = dataSourceType
        notifyStateChanged(isSilentRefresh)
    }
}
