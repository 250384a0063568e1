/*
 * Ignoring the pair it receives, preloads ads next to the current position when the current item
 * is a custom native ad and startIndex is 0.
 */
package com.ixsafen.blazesdk

internal class PlaybackStateLambda(val momentsViewModel: MomentsViewModel) : suspend (Pair<*, *>) -> Unit {
    override suspend fun invoke(pair: Pair<*, *>) {
        val currentPosition = momentsViewModel.currentPosition()
        val blazePlayableItem = momentsViewModel.currentItem()
        if (blazePlayableItem != null && blazePlayableItem.type is CustomNativeAdItem &&
            momentsViewModel.startIndex == 0
        ) {
            momentsViewModel.adsHandler.preloadAdjacent(currentPosition)
        }
    }
}
