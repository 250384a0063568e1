package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeAdRequestData

import kotlin.jvm.internal.Ref

/**
 * Creates the ad item for the current shared index, then advances that index.
 */
internal class NativeAdLoaderLambda(
    private val loader: AdsConfigHelper,
    private val placementId: String,
    private val index: Ref.IntRef,
    private val isCustom: Boolean
): () -> MediaIdHolder {
    /**
     * The index is shared through a Ref, so successive calls get consecutive indices.
     */
    override fun invoke(): MediaIdHolder {
        val i = index.element
        // The index advances only if createAdsStory returns normally; a throw leaves it unchanged.
        return loader.createAdsStory(i, BlazeAdRequestData(null), placementId, isCustom).also {
            index.element++
        }
    }
}
