package com.ixsafen.blazesdk.features.ads.custom_native

import com.ixsafen.blazesdk.BlazeSDK
import com.ixsafen.blazesdk.TrackingPixelSender
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeGoogleCustomNativeAdModel
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeTrackingPixel
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

/**
 * Tracks the custom native ad a player shows: fires its tracking pixels, each once, and tells the app's ads
 * handler when the ad's playback pauses and resumes.
 */
internal class AdTrackingController {
    val httpClient: OkHttpClient = OkHttpClient()

    /** The ad being tracked. */
    var adModel: BlazeGoogleCustomNativeAdModel? = null

    /** The ad's page being tracked. */
    var pageIndex: Int = 0

    private val firedPixels = mutableSetOf<BlazeTrackingPixel>()

    /** Starts tracking [ad]; a new ad starts at its first page with none of its pixels fired. */
    fun prepareForAd(ad: BlazeGoogleCustomNativeAdModel) {
        if (adModel === ad) return
        adModel = ad
        pageIndex = 0
        firedPixels.clear()
    }

    /** The tracked ad's pixel for [event] that has not fired yet, or null. */
    fun getPixel(event: BlazeTrackingPixel.PixelAdsEvents): BlazeTrackingPixel? =
        adModel?.trackingPixels?.firstOrNull { it.event == event && it !in firedPixels }

    fun findPixel(event: BlazeTrackingPixel.PixelAdsEvents): BlazeTrackingPixel? = getPixel(event)

    /** Sends [pixel]'s request in the background. */
    fun trackPixel(pixel: BlazeTrackingPixel) {
        BlazeSDK.scope.launch { TrackingPixelSender(this@AdTrackingController, pixel)() }
    }

    fun fireAndMarkPixelAsFired(pixel: BlazeTrackingPixel) {
        firedPixels += pixel
        trackPixel(pixel)
    }

    fun firePixel(pixel: BlazeTrackingPixel) = fireAndMarkPixelAsFired(pixel)

    fun pauseTracking() = onAdEvent(BlazeGoogleCustomNativeAdsHandler.EventType.PAUSED)

    fun resumeTracking() = onAdEvent(BlazeGoogleCustomNativeAdsHandler.EventType.RESUMED)

    fun pause() = pauseTracking()

    fun play() = resumeTracking()

    fun pauseAds() = pauseTracking()

    fun resumeAds() = resumeTracking()

    private fun onAdEvent(type: BlazeGoogleCustomNativeAdsHandler.EventType) {
        adModel?.let { BlazeSDK.googleCustomNativeAdsHandler?.onAdEvent(type, it) }
    }
}
