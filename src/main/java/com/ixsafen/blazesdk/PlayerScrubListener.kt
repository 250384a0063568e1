/*
 * Drives moment playback from a time bar that counts in percent. Scrub start marks the view model
 * as loading, seeks and pauses, and each move seeks again. Scrub stop clears loading, seeks and
 * resumes playing. Each callback casts the holder's listener to MomentsFragment outside its try
 * blocks, so a listener of another type throws out of the callback. The inner catch reports seek
 * and playback errors, while the outer one only covers reading playerViewModel.
 */
package com.ixsafen.blazesdk

import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.TimeBar

@UnstableApi
internal class PlayerScrubListener(private val playerHolder: MomentPlayerViewHolder) : TimeBar.OnScrubListener {
    override fun onScrubStart(timeBar: TimeBar, position: Long) {
        val fragment = playerHolder.listener as MomentsFragment
        try {
            val viewModel = fragment.playerViewModel
            try {
                viewModel.isLoading = true
                // For example, position 50 on a 30000 ms moment seeks to 15000 ms. A null player
                // holder skips the seek but still pauses.
                viewModel.playerHolder?.seekTo(viewModel.msOf(position))
                viewModel.playOrPause(playWhenReady = false)
            } catch (throwable: Throwable) {
                BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
            }
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
        }
    }

    override fun onScrubMove(timeBar: TimeBar, position: Long) {
        val fragment = playerHolder.listener as MomentsFragment
        try {
            val playerViewModel = fragment.playerViewModel
            try {
                // Seeks on every move, so the frame follows the thumb while playback stays paused.
                playerViewModel.playerHolder?.seekTo(playerViewModel.msOf(position))
            } catch (throwable: Throwable) {
                BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
            }
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
        }
    }

    /**
     * Resumes playing even when canceled is true, at the position the bar reports.
     */
    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
        val activity = playerHolder.listener as MomentsFragment
        try {
            val playerHolder = activity.playerViewModel
            try {
                playerHolder.isLoading = false
                playerHolder.playerHolder?.seekTo(playerHolder.msOf(position))
                playerHolder.playOrPause(playWhenReady = true)
            } catch (throwable: Throwable) {
                BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
            }
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
        }
    }
}

/** The bar runs in percent of the moment (the adapter sets a duration of 100); the player seeks in milliseconds. */
private fun PlayerViewModel.msOf(percent: Long): Long = percent * getDuration() / 100

/** Plays or pauses, under the name the scrub listener passes. */
private fun PlayerViewModel.playOrPause(playWhenReady: Boolean) = playOrPause(play = playWhenReady)
