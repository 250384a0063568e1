package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeGoogleCustomNativeAdModel

/**
 * Data model for representing an Blaze Ad.
 */

internal data class CustomNativeAdItem(val ad: BlazeGoogleCustomNativeAdModel) : PlayableItemType() {
    /**
     * Labels the string "Ad" instead of the class name.
     */
    override fun toString(): String = "Ad(ad=$ad)"
}
