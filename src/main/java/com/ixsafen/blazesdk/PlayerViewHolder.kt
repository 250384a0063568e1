package com.ixsafen.blazesdk

import android.view.LayoutInflater

import androidx.media3.ui.PlayerView

internal class PlayerViewHolder(layoutInflater: LayoutInflater) : PlayerHost {
    private val binding = PlayerViewBinding.inflate(layoutInflater)
    private val playerView = binding.root

    private var appPlayer: PlayerWrapper? = null

    override fun getView(): PlayerView = playerView as PlayerView

    override fun setPlaybackListener(appPlayer: PlayerWrapper) {
        safeCallback {
            // Binding the same wrapper again does nothing, so the view is not reattached.
            if (this.appPlayer == appPlayer) return@safeCallback

            this.appPlayer = appPlayer
            binding.playerView.player = appPlayer.player
        }
    }

    override fun prepare() {
        // releases the current player and detaches it from the view
        appPlayer?.player?.release()
        // Clearing the reference lets a later setPlaybackListener bind even the same wrapper
        // again.
        appPlayer = null
        binding.playerView.player = null
    }
}

/** Runs [block], handing a failure to the SDK's catcher. */
internal inline fun <T> safeCallback(block: () -> T): T? = safeRunCatching(block)
