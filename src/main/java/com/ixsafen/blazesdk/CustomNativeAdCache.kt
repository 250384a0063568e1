/*
 * Serves custom native ads per request, taking a cached ad keyed by the request's hashCode first
 * and otherwise asking the SDK's handler.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeAdRequestData
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeGoogleCustomNativeAdModel
import java.util.Collections
import java.util.LinkedHashMap

internal object CustomNativeAdCache {
    /** The object itself, as the service locator reads it. */
    @JvmField
    val instance = this

    private val adCache =
        Collections.synchronizedMap(
            LinkedHashMap<Int, BlazeGoogleCustomNativeAdModel>(),
        )

    fun clear() = adCache.clear()

    suspend fun fetchAd(data: BlazeAdRequestData): BlazeGoogleCustomNativeAdModel? {
        // Removing the entry makes each cached ad single use, and requests with equal hashCode
        // share one entry.
        val ad = runCatching { adCache.remove(data.hashCode()) }.getOrNull()
        if (ad != null) return ad

        // With no handler set this returns null; a thrown error goes to the global catcher and
        // also yields null.
        return BlazeSDK.googleCustomNativeAdsHandler?.runCatching {
            provideAd(data)
        }?.getOrElse { throwable ->
            BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
            null
        }
    }
}
