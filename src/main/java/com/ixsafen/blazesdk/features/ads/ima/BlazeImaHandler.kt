package com.ixsafen.blazesdk.features.ads.ima

import com.google.ads.interactivemedia.v3.api.ImaSdkSettings

/** Supplied by the app to let IMA ads play in the players: its IMA settings and extra ad tag parameters. */
interface BlazeImaHandler {
    fun provideCustomImaSdkSettings(): ImaSdkSettings?

    fun provideAdExtraParams(): Map<String, String>?
}
