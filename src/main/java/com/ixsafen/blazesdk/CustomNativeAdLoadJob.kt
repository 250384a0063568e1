/*
 * Fetches one cached custom native ad for a request, stamps it with its slot index and insertion
 * logic for analytics, maps it to a playable item and hands the result to the callback.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeAdRequestData
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeGoogleCustomNativeAdModel
import com.ixsafen.blazesdk.features.ads.custom_native.models.GoogleCustomNativeAdMapper

internal class CustomNativeAdLoadJob(
    val adRequestData: BlazeAdRequestData,
    val adIndex: Int,
    val insertionLogic: String?,
    val analyticsEnabled: Boolean,
    val callback: (BlazePlayableItem?) -> Unit
) {
    suspend fun load() {
        val alternateAd =
            CustomNativeAdCache.fetchAd(adRequestData)
        alternateAd?.adIndex = adIndex
        alternateAd?.adInsertionLogicForAnalytics = insertionLogic
        val externalAd = alternateAd?.let { ad ->
            GoogleCustomNativeAdMapper.toPlayable(ad, analyticsEnabled)
        }
        // The callback receives null when the cache holds no ad for this request.
        callback.invoke(externalAd)
    }
}
