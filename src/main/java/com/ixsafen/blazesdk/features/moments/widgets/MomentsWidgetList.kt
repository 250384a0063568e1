package com.ixsafen.blazesdk.features.moments.widgets

import android.content.Context
import android.util.AttributeSet
import com.ixsafen.blazesdk.WidgetViewModel
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.features.compose.WidgetMomentsContract
import com.ixsafen.blazesdk.features.compose.WidgetMomentsStateHandler
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetLayout
import com.ixsafen.blazesdk.features.widgets.shared.BlazeBaseWidget

/** A moments widget view (row or grid) bound to a [WidgetMomentsStateHandler]. */
internal abstract class MomentsWidgetList(context: Context, attrs: AttributeSet?) :
    BlazeBaseWidget<MomentsModel, WidgetViewModel>(context, attrs), WidgetMomentsContract {

    override lateinit var viewModel: WidgetViewModel
    override val widgetLayout: BlazeWidgetLayout get() = viewModel.theme.widgetLayout
    var momentsAdsConfigType: BlazeMomentsAdsConfigType = BlazeMomentsAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG

    /** A tap: the view model tells the delegate and asks the app's click handler. */
    override fun onItemClicked(item: MomentsModel) {
        viewModel.resolveItemClickDestination("", "", viewModel.thumbnailType, "", widgetType, item)
    }

    /** Attaches this view to [stateHandler] and loads the handler's source. */
    fun setup(stateHandler: WidgetMomentsStateHandler) {
        viewModel = obtainViewModel(stateHandler.widgetId, WidgetViewModel::class.java) { WidgetViewModel() }
        viewModel.bindWidget(
            theme = stateHandler.blazeMomentTheme,
            dataSourceType = stateHandler.dataSourceType,
            cachingLevel = stateHandler.cachingLevel,
            widgetId = stateHandler.widgetId,
            shouldCache = true,
            widgetDelegate = stateHandler.widgetDelegate,
            perItemStyleOverrides = resolveStyleOverrides(stateHandler.perItemStyleOverrides),
            onLoadingFinished = null,
        )
        viewModel.itemClickHandler = stateHandler.onWidgetItemClickHandler
        stateHandler.widgetNativeView = this
        onViewModelInitialized()
    }

    override fun play() {
        viewModel.stateLiveData.value?.let { it as? com.ixsafen.blazesdk.ViewDataState.Loaded }?.data?.firstOrNull()?.let { onItemClicked(it) }
    }

    override fun updateAdsConfigType(momentsAdsConfigType: BlazeMomentsAdsConfigType) {
        this.momentsAdsConfigType = momentsAdsConfigType
    }
}
