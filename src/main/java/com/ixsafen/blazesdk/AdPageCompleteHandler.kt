/*
 * Reacts to player discontinuity reasons, and acts only on PLAYBACK_PARTIALLY_COMPLETED. On that
 * reason it reads the host fragment's player view model and may report an ad page completion
 * through a tracking pixel and the Google custom native ads handler. It then advances startIndex
 * and records a player-opened event. Any throwable goes to the SDK's global catcher.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.ads.custom_native.BlazeGoogleCustomNativeAdsHandler
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeTrackingPixel

 class AdPageCompleteHandler(
    private val host: MomentsFragment
) : Function1<DiscontinuityReason?, Unit> {

    override fun invoke(t: DiscontinuityReason?) {
        when (t) {

            DiscontinuityReason.PLAYBACK_PARTIALLY_COMPLETED -> {
                val vm = host.playerViewModel
                try {
                    val currentPlayableItem = vm.getCurrentPlayable()

                    // The ad page completion is reported only while the counter is still zero.
                    val isAdYetToBePresented =
                        (currentPlayableItem?.content as? CustomNativeAdItem != null) && vm.startIndex == 0

                    if (isAdYetToBePresented) {
                        // A null adModel skips both the pixel and the handler event. A null pixel
                        // skips only the pixel, and the handler event still fires.
                        vm.adsHandler.adModel?.let { adContent ->
                            vm.adsHandler.getPixel(BlazeTrackingPixel.PixelAdsEvents.AD_PAGE_COMPLETE)
                                ?.let { pixel ->
                                    vm.adsHandler.trackPixel(pixel)
                                }
                            BlazeSDK.googleCustomNativeAdsHandler?.onAdEvent(
                                BlazeGoogleCustomNativeAdsHandler.EventType.AD_PAGE_COMPLETE,
                                adContent
                            )
                        }
                    }

                    // The increment runs whether or not an ad was reported, so only the first
                    // partial completion can report. For example, startIndex goes 0 to 1, and
                    // later completions see 1.
                    vm.startIndex++
                    trackPlayerOpened(vm)

                } catch (e: Throwable) {
                    BlazeSDK.globalThrowableCatcher(e, null)
                }
            }

            else -> {}
        }
    }

}
