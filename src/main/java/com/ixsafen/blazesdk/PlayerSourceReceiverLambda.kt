/*
 * On each call, registers the container's player delegate under its broadcaster id with the
 * CONTAINER error domain, and returns the receiver PlayerEventDispatcher gives back.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.moments.container.BlazeMomentsPlayerContainer
import kotlin.jvm.internal.Lambda

class PlayerSourceReceiverLambda(val container: BlazeMomentsPlayerContainer) :
    Lambda<PlayerSourceReceiver>(0),
    Function0<PlayerSourceReceiver> {
    override fun invoke(): PlayerSourceReceiver =
        PlayerEventDispatcher.addBlazePlayerViewAndGetReceiver(
            container.broadcasterId,
            container.playerInContainerDelegate,
            ErrorDomain.CONTAINER,
        )
}
