/*
 * Sets up the Blaze SDK: it initialises the SDK with a fixed cache size and level and shared
 * delegates, then installs the ad handlers, then starts an asynchronous geo-restriction update.
 * The init outcome is only logged, and nothing here waits for it. The geo location comes from the
 * caller's suspend function, run on the io dispatcher within the caller's scope.
 */
package com.cysanix.video.blaze

import com.ixsafen.blazesdk.BlazeSDK
import com.ixsafen.blazesdk.core.managers.CachingLevel
import com.ixsafen.blazesdk.features.ads.custom_native.BlazeGoogleCustomNativeAdsHandler
import com.ixsafen.blazesdk.features.ads.ima.BlazeImaHandler
import com.belralin.icutils.utils.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

object ICBlazeVideo {

    fun init(
        dispatchers: CoroutineDispatchers,
        apiKey: String,
        scope: CoroutineScope,
        googleAdsHandler: BlazeGoogleCustomNativeAdsHandler? = null,
        geoLocationHandler: suspend () -> String
    ) {
        // Success and failure only reach the log, and the handler and geo-restriction steps below
        // run whatever the outcome.
        BlazeSDK.init(
            apiKey = apiKey,
            cachingSize = 512,
            cachingLevel = CachingLevel.DEFAULT,
            globalDelegate = BlazeDelegates.globalDelegate,
            playerEntryPointDelegate = BlazeDelegates.playerEntryPointDelegate,
            completionBlock = {
                Timber.d("BlazeSDK.init completionBlock")
            },
            errorBlock = { error ->
                Timber.e("BlazeSDK.init errorBlock -> , Init Error = $error")
            }
        )

        // With a null handler, this setter is not called at all.
        googleAdsHandler?.also { BlazeSDK.setGoogleCustomNativeAdsHandler(it) }
        // Story IMA ads play, with the IMA SDK's own settings and the ad tag as the story gives it.
        BlazeSDK.imaHandler = object : BlazeImaHandler {
            override fun provideCustomImaSdkSettings() = null
            override fun provideAdExtraParams() = null
        }

        // Resolve the geo location off the main thread and pass it on to the SDK
        scope.launch {
            withContext(dispatchers.io) {
                // init returns without waiting for this, so the restriction is set some time after
                // BlazeSDK.init was called.
                val geoLocation = geoLocationHandler.invoke()
                BlazeSDK.updateGeoRestriction(geoLocation) {
                    Timber.d("BlazeSDK.updateGeoRestriction completionBlock, geoLocation: $geoLocation")
                }
            }
        }
    }

}
