/*
 * Callable that takes a player type and an optional id and passes both unchanged to the delegate's
 * dismiss callback. It can be used wherever a (BlazePlayerType, String?) -> Unit is expected.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.delegates.BlazePlayerSourceDelegate
import com.ixsafen.blazesdk.core.delegates.BlazePlayerType

/**
 * Forwards player dismiss events to [BlazePlayerSourceDelegate.onPlayerDidDismiss].
 */
internal class PlayerDismissReference(
    private val delegate: BlazePlayerSourceDelegate
) : (BlazePlayerType, String?) -> Unit {
    override fun invoke(playerType: BlazePlayerType, blazeId: String?) {
        delegate.onPlayerDidDismiss(playerType, blazeId)
    }
}
