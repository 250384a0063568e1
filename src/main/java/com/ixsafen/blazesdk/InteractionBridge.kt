package com.ixsafen.blazesdk

/** Whether the interaction page loaded in the web view has said it is ready; reset on each new load. */
internal class InteractionBridge : () -> Unit {
    @Volatile
    var isReadyToDisplay = false

    override fun invoke() {
        isReadyToDisplay = false
    }
}
