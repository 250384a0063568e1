/*
 * Handles a tap on a moment. The widget's view model receives the thumbnail and layout settings
 * and decides who handles the tap, and only SDK_SHOULD_HANDLE opens the moments player at the
 * tapped moment.
 */
package com.ixsafen.blazesdk

import android.content.Context
import com.ixsafen.blazesdk.core.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.core.delegates.BlazeWidgetItemClickHandlerState
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel
import com.ixsafen.blazesdk.features.moments.widgets.base.BlazeBaseMomentsWidget

internal class MomentClickHandler(private val context: Context, private val rowList: BlazeBaseMomentsWidget) :
    (MomentsModel) -> Unit {
    override fun invoke(moment: MomentsModel) {
        // Every other state goes to the else branch and does nothing here.
        when (rowList.viewModel.handleItemClick(
            rowList.thumbnailSize,
            rowList.thumbnailAspectRatio,
            rowList.thumbnailType,
            rowList.widgetSize,
            rowList.widgetType,
            moment
        )) {
            // The widget id fills both data-source fields. Theme, analytics label, caching level
            // and ads config come from the widget, and the tapped moment's id selects the starting
            // moment.
            BlazeWidgetItemClickHandlerState.SDK_SHOULD_HANDLE -> MomentPlayerLauncher.start(
                context = context,
                momentPlayerArgs = MomentPlayerArgs(
                    playerTheme = rowList.theme.playerTheme,
                    widgetBlazeDataSourceType = rowList.viewModel.widgetId(),
                    dataSourceType = rowList.viewModel.widgetId(),
                    labelId = rowList.viewModel.dataSource().getAnalyticsLabelExpressionRepresentation(),
                    widgetType = rowList.widgetType,
                    eventStartTrigger = EventStartTrigger.WIDGET,
                    selectedMomentId = moment.id,
                    dataManagementLevel = rowList.viewModel.cachingLevel(),
                    momentsAdsConfigType = rowList.momentsAdsConfigType
                )
            )

            else -> Unit
        }
    }
}
