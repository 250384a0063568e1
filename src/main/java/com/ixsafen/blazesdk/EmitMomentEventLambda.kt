/*
 * Pushes the end-state value into the player view model's overlay state.
 */
package com.ixsafen.blazesdk

internal class EmitMomentEventLambda(
    private val host: MomentsFragment
) : Function0<Unit> {
    override fun invoke() {
        host.playerViewModel.overlayState.tryEmit(EndStateSingleton.instance)
    }
}
