/*
 * For each emitted pair, whose contents are ignored, hands the current position to the ad playback
 * controller, but only when the current story item is a custom native ad.
 */
package com.ixsafen.blazesdk

class AdViewTrackerLambda(
    private val viewModel: StoryPlayerViewModel,
) : suspend (Pair<*, *>) -> Unit {
    override suspend fun invoke(pair: Pair<*, *>) {
        val position = viewModel.currentPosition()
        if (viewModel.currentStoryItem()?.type is CustomNativeAdItem) {
            viewModel.adPlaybackController.handleAdPage(position)
        }
    }
}
