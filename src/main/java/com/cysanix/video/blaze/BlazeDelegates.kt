/*
 * Provides two Blaze SDK delegate objects that log each callback through Timber at debug level.
 * globalDelegate logs SDK errors and analytics events, and playerEntryPointDelegate logs the load
 * and player lifecycle for each player type and source. Apart from logging, the two link callbacks
 * affect behavior only through their fixed return values.
 */
package com.cysanix.video.blaze

import com.ixsafen.blazesdk.core.analytics.models.BlazeAnalyticsEvent
import com.ixsafen.blazesdk.core.delegates.BlazePlayerEntryPointDelegate
import com.ixsafen.blazesdk.core.delegates.BlazePlayerType
import com.ixsafen.blazesdk.core.models.BlazeResult
import com.ixsafen.blazesdk.features.stories.models.ui.BlazeLinkActionHandleType
import com.ixsafen.blazesdk.features.widgets.shared.BlazeGlobalDelegate
import timber.log.Timber

object BlazeDelegates {

    val globalDelegate =  object : BlazeGlobalDelegate {

        override fun onErrorThrown(error: BlazeResult.Error) {
            // Errors reach this delegate only as a log line and are not rethrown.
            Timber.d("onErrorThrown - $error")
        }

        override fun onEventTriggered(eventData: BlazeAnalyticsEvent) {
            Timber.d("onEventTriggered - $eventData")
        }
    }

    val playerEntryPointDelegate =  object:
        BlazePlayerEntryPointDelegate {
        override fun onDataLoadStarted(
            playerType: BlazePlayerType,
            sourceId: String?,
        ) {
            // sourceId may be null and then logs as the text null.
            Timber.d("onDataLoadStarted - playerType - $playerType, sourceId - $sourceId")
        }

        override fun onDataLoadComplete(
            playerType: BlazePlayerType,
            sourceId: String?,
            itemsCount: Int,
            result: BlazeResult<Unit>,
        ) {
            // result is logged through its toString, so an error result shows up next to
            // itemsCount.
            Timber.d("onDataLoadComplete - playerType - $playerType, sourceId - $sourceId, itemsCount - $itemsCount, result - $result")
        }

        override fun onPlayerDidAppear(
            playerType: BlazePlayerType,
            sourceId: String?,
        ) {
            Timber.d("onPlayerDidAppear - playerType - $playerType, sourceId - $sourceId")
        }

        override fun onPlayerDidDismiss(
            playerType: BlazePlayerType,
            sourceId: String?,
        ) {
            Timber.d("onPlayerDidDismiss - playerType - $playerType, sourceId - $sourceId")
        }

        override fun onTriggerCTA(
            playerType: BlazePlayerType,
            sourceId: String?,
            actionType: String,
            actionParam: String,
        ): Boolean {
            Timber.d("onTriggerCTA - playerType - $playerType, sourceId - $sourceId, actionType - $actionType, actionParam - $actionParam")
            // Returns false for every CTA, whatever actionType or actionParam hold.
            return false
        }

        override fun onTriggerPlayerBodyTextLink(
            playerType: BlazePlayerType,
            sourceId: String?,
            actionParam: String,
        ): BlazeLinkActionHandleType {
            Timber.d("onTriggerPlayerBodyTextLink - playerType - $playerType, sourceId - $sourceId, actionParam - $actionParam")
            // Every body-text link gets DEEPLINK, whatever actionParam holds.
            return BlazeLinkActionHandleType.DEEPLINK
        }
    }
}
