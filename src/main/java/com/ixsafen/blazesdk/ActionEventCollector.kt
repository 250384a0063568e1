package com.ixsafen.blazesdk

internal class ActionEventCollector(
    private val viewModel: MomentsFragment
) {
    /**
     * Only ReadyToPrepareUIFor has an effect. The other events are ignored.
     */
    suspend fun collect(event: MomentsUiEvent) {
        when (event) {
            is ReadyToPrepareUIFor -> viewModel.applyPlayerConstraints(event.playable)
            is Initial -> { /* no-op */
            }

            is EmptyUiEvent -> { /* no-op */
            }
        }
    }
}
