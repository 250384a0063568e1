package com.ixsafen.blazesdk

import android.content.Context
import com.ixsafen.blazesdk.core.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.core.delegates.BlazeWidgetItemClickHandlerState
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel
import com.ixsafen.blazesdk.features.moments.widgets.base.BlazeBaseMomentsWidget

/**
 * Reads theme, thumbnail and widget settings from rowList at click time, not at construction.
 */
internal class MomentClickHandler(private val context: Context, private val rowList: BlazeBaseMomentsWidget) :
    (MomentsModel) -> Unit {
    override fun invoke(moment: MomentsModel) {
        // The view model decides first; only SDK_SHOULD_HANDLE opens the player, and other states
        // do nothing here.
        when (rowList.viewModel.resolveItemClickDestination(
            rowList.thumbnailSize,
            rowList.thumbnailAspectRatio,
            rowList.thumbnailType,
            rowList.widgetSize,
            rowList.widgetType,
            moment
        )) {
            // Both the widget id and the content widget id are the widget's id; the label comes
            // from its data source.
            BlazeWidgetItemClickHandlerState.SDK_SHOULD_HANDLE -> MomentPlayerLauncher.launch(
                context = context,
                args = MomentPlayerArgs(
                    playerTheme = rowList.theme.playerTheme,
                    widgetId = rowList.viewModel.widgetId,
                    contentWidgetId = rowList.viewModel.widgetId,
                    analyticsLabel = rowList.viewModel.dataSourceType.getAnalyticsLabelExpressionRepresentation(),
                    widgetType = rowList.widgetType,
                    eventStartTrigger = EventStartTrigger.WIDGET,
                    momentId = moment.id,
                    cachingLevel = rowList.viewModel.cachingLevel,
                    momentsAdsConfigType = rowList.momentsAdsConfigType
                )
            )

            else -> Unit
        }
    }
}
