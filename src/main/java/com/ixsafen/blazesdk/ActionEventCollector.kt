package com.ixsafen.blazesdk

internal class ActionEventCollector(
    private val viewModel: MomentsFragment
) {
    /**
     * Only ReadyToPrepareUi has an effect. The other events are ignored.
     */
    suspend fun collect(event: MomentsUiEvent) {
        when (event) {
            is ReadyToPrepareUi -> viewModel.applyPlayerConstraints(event.playable)
            is InitialState -> { /* no-op */
            }

            is EmptyUiEvent -> { /* no-op */
            }
        }
    }
}
