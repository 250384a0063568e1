/*
 * Adapts BlazePlayerSourceDelegate.onTriggerCTA to a four-argument function, forwarding player
 * type, source id, action type and action parameter unchanged and returning the delegate's
 * Boolean.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.delegates.BlazePlayerSourceDelegate
import com.ixsafen.blazesdk.core.delegates.BlazePlayerType

internal class OnTriggerCtaReference(val receiver: BlazePlayerSourceDelegate) : Function4<BlazePlayerType, String?, String, String, Boolean> {

    override fun invoke(playerType: BlazePlayerType, sourceId: String?, actionType: String, actionParam: String): Boolean {
        return receiver.onTriggerCTA(playerType, sourceId, actionType, actionParam)
    }
}
