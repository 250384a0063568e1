package com.ixsafen.blazesdk.features.stories.widgets

import android.content.Context
import android.util.AttributeSet
import com.ixsafen.blazesdk.StoriesWidgetViewModel
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.features.compose.WidgetStoriesContract
import com.ixsafen.blazesdk.features.compose.WidgetStoriesStateHandler
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetLayout
import com.ixsafen.blazesdk.features.widgets.shared.BlazeBaseWidget

/** A stories widget view (row or grid) bound to a [WidgetStoriesStateHandler]. */
internal abstract class StoriesWidgetList(context: Context, attrs: AttributeSet?) :
    BlazeBaseWidget<StoryModel, StoriesWidgetViewModel>(context, attrs), WidgetStoriesContract {

    override lateinit var viewModel: StoriesWidgetViewModel
    override val widgetLayout: BlazeWidgetLayout get() = viewModel.theme.widgetLayout
    var storiesAdsConfigType: BlazeStoriesAdsConfigType = BlazeStoriesAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG

    /** A tap: the view model tells the delegate and asks the app's click handler. */
    override fun onItemClicked(item: StoryModel) {
        viewModel.resolveItemClickDestination("", "", viewModel.thumbnailType, "", widgetType, item)
    }

    /** Attaches this view to [stateHandler] and loads the handler's source. */
    fun setup(stateHandler: WidgetStoriesStateHandler) {
        viewModel = obtainViewModel(stateHandler.widgetId, StoriesWidgetViewModel::class.java) { StoriesWidgetViewModel() }
        viewModel.setupWidget(
            theme = stateHandler.blazeStoryTheme,
            dataSourceType = stateHandler.dataSourceType,
            cachingLevel = stateHandler.cachingLevel,
            widgetId = stateHandler.widgetId,
            delegate = stateHandler.widgetDelegate,
            isMockForUITests = false,
            perItemStyleOverrides = resolveStyleOverrides(stateHandler.perItemStyleOverrides),
        )
        viewModel.itemClickHandler = stateHandler.onWidgetItemClickHandler
        stateHandler.widgetNativeView = this
        onViewModelInitialized()
    }

    override fun play() {
        viewModel.stateLiveData.value?.let { it as? com.ixsafen.blazesdk.ViewDataState.Loaded }?.data?.firstOrNull()?.let { onItemClicked(it) }
    }

    override fun updateAdsConfigType(storiesAdsConfigType: BlazeStoriesAdsConfigType) {
        this.storiesAdsConfigType = storiesAdsConfigType
    }
}
