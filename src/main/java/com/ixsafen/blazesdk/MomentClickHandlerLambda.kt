/*
 * Turns a tap on a grid moment into a moment player launch, or into nothing. The view model's
 * resolveItemClickHandlerState decides, using the grid's thumbnail and widget settings and the
 * tapped item. Only SDK_SHOULD_HANDLE launches the player, with arguments taken from the grid's
 * theme, the view model's state and the tapped moment's id. Every other state does nothing here.
 */
package com.ixsafen.blazesdk

import android.content.Context
import com.ixsafen.blazesdk.core.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.core.delegates.BlazeWidgetItemClickHandlerState
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel
import com.ixsafen.blazesdk.features.moments.widgets.grid.MomentsWidgetsGridList

/**
 * Lambda for [MomentsWidgetsGridList]'s per-item click handler (`MomentsModel -> Unit`).
 */
class MomentClickHandlerLambda(private val gridList: MomentsWidgetsGridList, private val context: Context) :
    (MomentsModel) -> Unit {

    override fun invoke(moment: MomentsModel) {
        when (
            gridList.viewModel.run {
                resolveItemClickHandlerState(
                    thumbnailSize = gridList.thumbnailSize,
                    thumbnailAspectRatio = gridList.thumbnailAspectRatio,
                    thumbnailType = gridList.thumbnailType,
                    widgetSize = gridList.widgetSize,
                    widgetType = gridList.widgetType,
                    item = moment,
                )
            }
        ) {
            // entryId and oldEntryId come from two calls to the same getEntryId(), so both carry
            // the same value at launch.
            BlazeWidgetItemClickHandlerState.SDK_SHOULD_HANDLE -> MomentPlayerLauncher.launch(
                context = context,
                momentPlayerArgs = MomentPlayerArgs(
                    momentPlayerTheme = gridList.theme.playerTheme,
                    entryId = gridList.viewModel.getEntryId(),
                    oldEntryId = gridList.viewModel.getEntryId(),
                    analyticsLabelExpressionRepresentation = gridList.viewModel.getPlayerInfo().analyticsLabelExpressionRepresentation,
                    widgetType = gridList.widgetType,
                    eventStartTrigger = EventStartTrigger.WIDGET,
                    cachingLevel = gridList.viewModel.getCachingLevel(),
                    momentsAdsConfigType = gridList.momentsAdsConfigType,
                    momentId = moment.id,
                )
            )
            else -> Unit
        }
    }
}
