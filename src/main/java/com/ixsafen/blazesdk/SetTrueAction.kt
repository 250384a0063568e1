/*
 * No-argument action that sets the view model's isStarted value to true.
 */
package com.ixsafen.blazesdk

internal class SetTrueAction(val viewModel: PlayerViewModel) : Function0<Unit> {

    override fun invoke() {
        viewModel.isStarted.value = true
    }
}
