package com.ixsafen.blazesdk.features.ads.custom_native

import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeAdRequestData
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeGoogleCustomNativeAdModel

/** Supplied by the app: loads Google custom native ads for the players and hears their events. */
interface BlazeGoogleCustomNativeAdsHandler {

    enum class EventType {
        LOADED, STARTED, FIRST_QUARTILE, MIDPOINT, THIRD_QUARTILE, COMPLETED, ALL_ADS_COMPLETED, PAUSED, RESUMED,
        SKIPPED, CLICKED, TAPPED, OPENED_AD, AD_PAGE_START, AD_PAGE_COMPLETE, CTA_CLICKED, CTA_IMPRESSION,
    }

    suspend fun provideAd(adRequestData: BlazeAdRequestData): BlazeGoogleCustomNativeAdModel?

    fun onAdEvent(eventType: EventType, adModel: BlazeGoogleCustomNativeAdModel)
}
