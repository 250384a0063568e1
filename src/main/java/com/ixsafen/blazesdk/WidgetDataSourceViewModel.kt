/*
 * Base view model for widgets. It holds their configuration and publishes their state through
 * LiveData. initialize validates the data source, stores the settings and then calls the
 * subclass's onInitialized. Later changes to the data source go through changeDataSource, which
 * posts a loading state and calls reload. Observers should read stateMediator, which filters
 * repeats with ItemDiffComparator.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.MutableLiveData

import com.ixsafen.blazesdk.core.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.core.managers.CachingLevel
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType
import com.ixsafen.blazesdk.features.widgets.labels.validate

internal abstract class WidgetDataSourceViewModel : SafeScopeViewModel() {

    /**
     * These lateinit fields are set only by initialize, and reading them earlier throws.
     */
    lateinit var widgetId: String
    lateinit var cachingLevel: CachingLevel
    lateinit var dataSource: BlazeDataSourceType
    var widgetDelegate: BlazeWidgetDelegate? = null
    var shouldCache = true
    lateinit var perItemStyleOverrides: MutableMap<String, Any>
    var resultCallback: (() -> Unit)? = null

    /**
     * The starting value is ZeroValueResult, and it is later replaced by LoadingResult or by
     * subclass results.
     */
    val stateLiveData = MutableLiveData<Any>(ZeroValueResult())
    val stateMediator = stateLiveData.distinctUntilChanged(ItemDiffComparator)

    fun notifyStateChanged(skipLoading: Boolean) {
        // postValue hands the value to the main thread later, so it can be called from any thread.
        if (!skipLoading) stateLiveData.postValue(LoadingResult())
        reload()
    }

    abstract fun onInitialized()

    abstract fun reload()

    fun initialize(
        widgetId: String,
        dataSource: BlazeDataSourceType,
        cachingLevel: CachingLevel,
        widgetDelegate: BlazeWidgetDelegate,
        shouldCache: Boolean,
        perItemStyleOverrides: LinkedHashMap<String, Any>,
        resultCallback: (() -> Unit)?,
    ) {
        // An invalid source is reported and then rethrown as a RuntimeException carrying the
        // widget error text. In that case no field is assigned and onInitialized is not called.
        try {
            dataSource.validate()
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
            throw RuntimeException(
                ErrorCategory.WIDGET.createErrorResult(
                    ErrorCode.INVALID_DATA_SOURCE_TYPE_PROVIDED
                ).toString()
            )
        }

        this.widgetId = widgetId
        this.dataSource = dataSource
        this.cachingLevel = cachingLevel
        this.widgetDelegate = widgetDelegate
        this.shouldCache = shouldCache
        // Copying the map keeps later changes to the caller's map out of this view model.
        this.perItemStyleOverrides = perItemStyleOverrides.toMutableMap()
        this.resultCallback = resultCallback
        onInitialized()
    }

    fun changeDataSource(dataSourceType: BlazeDataSourceType, skipLoading: Boolean) {
        // If validation fails, the old data source stays, no reload happens and the error is only
        // reported.
        try {
            dataSourceType.validate()
            this.dataSource = dataSourceType
            notifyStateChanged(skipLoading = skipLoading)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The delegate is dropped so the cleared view model no longer holds it.
        widgetDelegate = null
    }
}
