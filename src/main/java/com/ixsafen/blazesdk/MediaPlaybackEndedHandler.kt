/*
 * On playback end, sets position equal to duration so progress shows complete, then publishes the
 * ended state.
 */
package com.ixsafen.blazesdk

internal class MediaPlaybackEndedHandler(private val viewModel: PlayerViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.positionAndDuration.value = Pair(viewModel.duration, viewModel.duration)
        viewModel.playerStatus.value = PlayerState.STATE_MEDIA_ITEM_PLAYBACK_ENDED
    }
}
