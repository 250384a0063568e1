package com.ixsafen.blazesdk.features.ads.custom_native.models

import com.ixsafen.blazesdk.features.stories.models.ui.BlazeAdInfoModel

/** What the SDK asks the app's ads handler for: the ad info of the story or moment shown. */
data class BlazeAdRequestData(val adInfo: BlazeAdInfoModel?)

/** A custom native ad the app's handler loaded. */
data class BlazeGoogleCustomNativeAdModel(
    val content: Content,
    val cta: CtaModel?,
    val advertiserName: String? = null,
    val title: String? = null,
    val trackingPixels: List<BlazeTrackingPixel> = emptyList(),
) {
    /** Where the SDK placed the ad among the player's items, and by which rule, for analytics. */
    var adIndex: Int? = null
    var adInsertionLogicForAnalytics: String? = null

    /** False once the ad was opened, so it is not shown as new again. */
    var isValid: Boolean = true

    sealed class Content {
        data class Image(val imageUrl: String, val durationInSeconds: Int) : Content() {
            val urlString: String get() = imageUrl
            val duration: Double get() = durationInSeconds * 1000.0
        }
        data class Video(val videoUrl: String, val loadingImageUrl: String? = null) : Content() {
            val urlString: String get() = videoUrl
        }
    }

    data class CtaModel(
        val type: CTAType,
        val url: String,
        val text: String,
        val backgroundColor: String? = null,
        val textColor: String? = null,
    ) {
        enum class CTAType { WEB, DEEPLINK }
    }
}
