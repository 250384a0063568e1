package com.ixsafen.blazesdk.features.ads.custom_native.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Which ads schedule a stories widget or player uses. */
enum class BlazeStoriesAdsConfigType { NONE, FIRST_AVAILABLE_ADS_CONFIG, EVERY_X_STORIES, FIXED_PAGES_INDEX }

/** Which ads schedule a moments widget or player uses. */
enum class BlazeMomentsAdsConfigType { NONE, FIRST_AVAILABLE_ADS_CONFIG, EVERY_X_MOMENTS }

/** A tracking pixel of an ad: the URL fired when [event] happens. */
@Parcelize
data class BlazeTrackingPixel(
    val event: PixelAdsEvents,
    val url: String,
    val customUserAgent: String? = null,
) : Parcelable {
    enum class PixelAdsEvents { OPENED_AD, AD_PAGE_START, AD_PAGE_COMPLETE }
}
