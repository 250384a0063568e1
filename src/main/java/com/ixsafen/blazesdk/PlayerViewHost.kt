/*
 * Hosts a player view inflated once from its binding and tracks which player holder is attached:
 * setPlaybackListener attaches a holder's player, and prepare releases it and detaches the view.
 */
package com.ixsafen.blazesdk

import android.view.LayoutInflater
import androidx.media3.ui.PlayerView

class PlayerViewHost(
    layoutInflater: LayoutInflater,
) : PlayerHost {
    private val binding: PlayerViewBinding = PlayerViewBinding.inflate(layoutInflater)

    private var playerHolder: PlayerHolder? = null

    override val view: PlayerView = binding.root as PlayerView

    override fun setPlaybackListener(appPlayer: PlayerHolder) {
        try {
            // Passing the already attached holder is a no-op, so its player is not reassigned.
            if (playerHolder == appPlayer) return

            playerHolder = appPlayer
            binding.playerView.player = appPlayer.run { player }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    override fun prepare() {
        try {
            playerHolder?.run { player }?.release()
            playerHolder = null
            binding.playerView.player = null
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }
}
