/*
 * Reports the player's position and duration every 10 milliseconds until the calling coroutine is
 * cancelled.
 */
package com.ixsafen.blazesdk

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

internal class PlayerProgressPoller(
    private val exoPlayer: PlayerWrapper,
    private val mediaIdHolder: MediaIdHolder,
    private val onProgress: (Long, Long) -> Unit
) {
    suspend fun poll() {
        while (true) {
            // Skips reporting while the duration is negative (unknown) or while the current media
            // item's id differs from the one held in mediaIdHolder.
            if (exoPlayer.player.duration >= 0
                && mediaIdHolder.id == exoPlayer.player.currentMediaItem?.mediaId
            ) {
                onProgress(exoPlayer.player.currentPosition, exoPlayer.player.duration)
            }
            // delay is the loop's only suspension point, so cancellation takes effect here.
            delay(10.milliseconds)
        }
    }
}
