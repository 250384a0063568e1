/*
 * Gives widget rows a delegate whose callbacks only write a debug line through Timber, so a row
 * can subclass it and override just the callbacks it reacts to while the rest keep logging.
 */
package com.cysanix.video.blaze

import com.ixsafen.blazesdk.core.delegates.BlazePlayerType
import com.ixsafen.blazesdk.core.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.core.models.BlazeResult
import timber.log.Timber

/** A widget delegate that logs the widget's data loads and item clicks; rows override what they need. */
open class BlazeWidgetDelegateWithLogging : BlazeWidgetDelegate {

    /**
     * A null sourceId is printed as the text null by the string template.
     */
    override fun onDataLoadStarted(playerType: BlazePlayerType, sourceId: String?) {
        Timber.d("onDataLoadStarted - playerType - $playerType, sourceId - $sourceId")
    }

    override fun onDataLoadComplete(
        playerType: BlazePlayerType,
        sourceId: String?,
        itemsCount: Int,
        result: BlazeResult<Unit>,
    ) {
        // result is printed with its own toString, so the line shows whatever BlazeResult renders
        // for a success or an error.
        Timber.d("onDataLoadComplete - playerType - $playerType, sourceId - $sourceId, itemsCount - $itemsCount, result - $result")
    }

    /**
     * All three values are logged as given, title included.
     */
    override fun onItemClicked(sourceId: String, itemId: String, itemTitle: String) {
        Timber.d("onItemClicked - sourceId - $sourceId, itemId - $itemId, itemTitle - $itemTitle")
    }
}
