/*
 * Writes a connectivity flag into the moments UI state, inside a coroutine launched on the given
 * fragment.
 */
package com.ixsafen.blazesdk

internal class BooleanUpdateLambda(val viewModel: MomentsFragment) :
    (Boolean) -> Unit {

    override fun invoke(isConnected: Boolean) {
        viewModel.launch {
            viewModel.setState { prev: MomentsUiState -> prev.copy(isInternetConnected = isConnected) }
        }
    }
}
