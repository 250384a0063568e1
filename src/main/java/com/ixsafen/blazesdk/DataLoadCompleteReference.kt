/*
 * Adapts a player source delegate to a four-argument function type. It passes player type, source,
 * index and result unchanged to onDataLoadComplete.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.delegates.BlazePlayerSourceDelegate
import com.ixsafen.blazesdk.core.delegates.BlazePlayerType
import com.ixsafen.blazesdk.core.models.BlazeResult

internal class DataLoadCompleteReference(private val delegate: BlazePlayerSourceDelegate) :
    Function4<BlazePlayerType, String?, Int, BlazeResult<Unit>, Unit> {

    override fun invoke(
        playerType: BlazePlayerType,
        source: String?,
        index: Int,
        result: BlazeResult<Unit>
    ) {
        delegate.onDataLoadComplete(playerType, source, index, result)
    }
}
