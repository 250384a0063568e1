package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.delegates.BlazePlayerSourceDelegate
import com.ixsafen.blazesdk.core.delegates.BlazePlayerType

/**
 * Forwards all four arguments in order to onTriggerCTA and returns its result unchanged.
 */
internal class OnTriggerCtaReference(val receiver: BlazePlayerSourceDelegate) : Function4<BlazePlayerType, String?, String, String, Boolean> {

    override fun invoke(p1: BlazePlayerType, p2: String?, p3: String, p4: String): Boolean {
        return receiver.onTriggerCTA(p1, p2, p3, p4)
    }
}
