package com.ixsafen.blazesdk

internal class ActionEventCollector(
    private val fragment: MomentsFragment
) {
    /**
     * Only ReadyToPrepareUIFor has an effect. The other events are ignored.
     */
    suspend fun collect(event: MomentsUiEvent) {
        when (event) {
            is ReadyToPrepareUIFor -> fragment.applyPlayerConstraints(event.playable)
            is Initial -> { /* no-op */
            }

            is EmptyUiEvent -> { /* no-op */
            }
        }
    }
}
