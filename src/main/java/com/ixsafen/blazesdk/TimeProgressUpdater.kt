/*
 * Publishes each pair of playback progress and total time to the view model's positionAndDuration
 * value.
 */
package com.ixsafen.blazesdk

internal class TimeProgressUpdater(private val viewModel: PlayerViewModel) : Function2<Long, Long, Unit> {
    override operator fun invoke(progressTime: Long, totalTime: Long) {
        viewModel.positionAndDuration.value = Pair(progressTime, totalTime)
    }
}
