package com.ixsafen.blazesdk

internal class MediaPlaybackEndedHandler(private val viewModel: PlayerViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.positionAndDuration.setValue(Pair(viewModel.duration, viewModel.duration))
        viewModel.playerStatus.setValue(PlayerState.STATE_MEDIA_ITEM_PLAYBACK_ENDED)
    }
}
