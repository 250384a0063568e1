package com.ixsafen.blazesdk.features.ads.custom_native.models

import com.ixsafen.blazesdk.features.stories.models.ui.BlazeAdInfoModel

/** What the SDK asks the app's ads handler for: the ad info of the story or moment shown. */
data class BlazeAdRequestData(val adInfo: BlazeAdInfoModel?)

/** A custom native ad the app's handler loaded. */
data class BlazeGoogleCustomNativeAdModel(
    val content: Content,
    val cta: CtaModel?,
    val advertiserName: String? = null,
) {
    sealed class Content {
        data class Image(val imageUrl: String, val durationInSeconds: Int) : Content()
        data class Video(val videoUrl: String) : Content()
    }

    data class CtaModel(val type: CTAType, val url: String, val text: String) {
        enum class CTAType { WEB, DEEPLINK }
    }
}
