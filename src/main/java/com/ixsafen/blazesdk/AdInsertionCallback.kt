/*
 * Inserts a loaded ad into the view model's moments list before the first moment whose
 * indexInArray exceeds the requested ad's, or at the end, and publishes the new list; if the
 * viewer has already played to that position, it caches the ad instead.
 */
package com.ixsafen.blazesdk

internal class AdInsertionCallback(
    private val viewModel: MomentsViewModel,
    private val ad: BlazePlayableItem,
) : (BlazePlayableItem?) -> Unit {

    override fun invoke(callbackAd: BlazePlayableItem?) {
        // A null result means no ad was loaded, so nothing changes.
        callbackAd?.let { loadedCustomNativeAd ->
            viewModel.addAdItem(loadedCustomNativeAd)
            val updatedMomentsList = viewModel.moments.toMutableList()
            // Example: with indexInArray values 0, 1 and 3 and the ad at 2, the position is 2; if
            // no value is larger, the result is -1.
            val momentToAddPosition =
                updatedMomentsList.indexOfFirst { it.indexInArray > ad.indexInArray }

            val finalAdPosition =
                if (momentToAddPosition != -1) {
                    momentToAddPosition
                } else {
                    updatedMomentsList.size
                }

            // Already played past the slot: keep the ad cached instead of inserting it
            if (viewModel.maxPlayedIndex >= finalAdPosition) {
                val item = (loadedCustomNativeAd.type as? CustomNativeAdItem)?.ad
                if (item != null) {
                    CustomNativeAdCache.adCache[123456] = item
                }
            } else {
                updatedMomentsList.add(finalAdPosition, loadedCustomNativeAd)
                viewModel.moments = updatedMomentsList
                if (updatedMomentsList.isNotEmpty()) {
                    viewModel.momentsLiveData.value = updatedMomentsList
                }
            }
        }
    }
}
