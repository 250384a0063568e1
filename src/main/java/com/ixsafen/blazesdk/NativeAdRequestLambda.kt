package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeAdRequestData
import java.util.UUID
import kotlin.jvm.internal.Ref

/**
 * Creates an ads story for the current request index and wraps it in a single-item playlist.
 */
internal class NativeAdRequestLambda(
    private val provider: AdsConfigHelper,
    private val adUnitId: String,
    private val requestCounter: Ref.IntRef,
    private val isTestMode: Boolean,
) : () -> BlazePlaylist {
    override fun invoke(): BlazePlaylist {
        // Reads the counter before incrementing it, so the first call requests index 0, the next
        // 1. The counter is a shared Ref, so every holder of it sees the advance.
        val ad = provider.createAdsStory(requestCounter.element, BlazeAdRequestData(null), adUnitId, isTestMode)
        requestCounter.element++
        return BlazePlaylist(
            UUID.randomUUID().toString(),
            mutableListOf(ad),
            null,
        )
    }
}
