/*
 * On true, resets retries and marks the player ready; either value then refreshes playback state.
 */
package com.ixsafen.blazesdk

internal class ResetOnFlagChange(private val owner: PlayerViewModel) : (Boolean) -> Unit {
    override fun invoke(flag: Boolean) {
        if (flag) {
            owner.playbackRetryCount = 0
            owner.isPlayerReady.set(true)
        }
        owner.updatePlaybackState()
    }
}
