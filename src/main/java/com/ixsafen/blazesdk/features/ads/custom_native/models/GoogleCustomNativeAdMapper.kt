/*
 * Turns a Google custom native ad model into a player item. The object forwards to the extension
 * function, which wraps the model as the item's ad, maps its video or image content and its
 * optional call-to-action, and sets every other display field to null or false.
 */
package com.ixsafen.blazesdk.features.ads.custom_native.models

import com.ixsafen.blazesdk.BlazePlayableItem
import com.ixsafen.blazesdk.CtaModel
import com.ixsafen.blazesdk.CustomNativeAdItem
import com.ixsafen.blazesdk.ImageItem
import com.ixsafen.blazesdk.VideoContent
import com.ixsafen.blazesdk.features.stories.models.ui.BlazeLinkActionHandleType
import java.util.UUID

/** The mapping, as the ad load job calls it. */
internal object GoogleCustomNativeAdMapper {
    fun toPlayable(ad: BlazeGoogleCustomNativeAdModel, isMuted: Boolean) = ad.toPlayable(isMuted)
}

/**
 * Maps BlazeGoogleCustomNativeAdModel to BlazePlayableItem.
 * Used to parse a new ad and produce a BlazePlayableItem.
 */
internal fun BlazeGoogleCustomNativeAdModel.toPlayable(
    isMuted: Boolean = false,
): BlazePlayableItem {
    // A new random id is drawn on each call, so mapping the same model twice gives two items with
    // different ids.
    val id = UUID.randomUUID().toString()
    val ad = CustomNativeAdItem(this)

    // The when covers both content kinds: a video keeps its stream URL and loading image, and an
    // image keeps its URL and display duration.
    val content =
        when (val content = this.content) {
            is BlazeGoogleCustomNativeAdModel.Content.Video ->
                VideoContent(
                    url = content.urlString,
                    imageUrl = content.loadingImageUrl,
                )

            is BlazeGoogleCustomNativeAdModel.Content.Image ->
                ImageItem(
                    url = content.urlString,
                    duration = content.duration,
                )
        }

    // A model with no CTA gives an item with no button. Missing colours fall back to a white
    // background and black text.
    val cta =
        this.cta?.let { cta ->
            CtaModel(
                actionType =
                    when (cta.type) {
                        BlazeGoogleCustomNativeAdModel.CtaModel.CTAType.DEEPLINK -> BlazeLinkActionHandleType.DEEPLINK
                        BlazeGoogleCustomNativeAdModel.CtaModel.CTAType.WEB -> BlazeLinkActionHandleType.WEB
                    },
                text = cta.text,
                url = cta.url,
                backgroundColor = cta.backgroundColor ?: "#FFFFFF",
                textColor = cta.textColor ?: "#000000",
            )
        }

    return BlazePlayableItem(
        id = id,
        ad = ad,
        contentItem = content,
        title = this.title,
        subTitle = null,
        logoIconUrl = null,
        logoTitle = null,
        logoSubtitle = null,
        ctaButton = cta,
        moreButton = null,
        isFullScreenEnabled = false,
        isForceMute = false,
        externalContentToShow = null,
        isMuted = isMuted,
    )
}
