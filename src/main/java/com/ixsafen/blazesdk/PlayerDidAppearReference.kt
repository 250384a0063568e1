/*
 * Wraps a BlazePlayerSourceDelegate as a plain function of player type and entry id, forwarding
 * each invocation unchanged to onPlayerDidAppear.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.delegates.BlazePlayerSourceDelegate
import com.ixsafen.blazesdk.core.delegates.BlazePlayerType

class PlayerDidAppearReference(
    private val receiver: BlazePlayerSourceDelegate,
) : (@JvmSuppressWildcards BlazePlayerType, String?) -> Unit {
    override fun invoke(
        playerType: BlazePlayerType,
        entryId: String?,
    ) {
        this.receiver.onPlayerDidAppear(playerType, entryId)
    }
}
