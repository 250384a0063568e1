package com.ixsafen.blazesdk.core.external_modules

/** What a React Native wrapper of the SDK reports about itself. */
interface BlazeReactNativeSDKHelper {
    val reactNativeSDKVersion: String?
}

/** Modules bound to the SDK from outside (a React Native wrapper); none when the SDK runs on its own. */
object BlazeExternalModulesBinder {
    @Volatile
    @get:JvmName("currentReactNativeSDKHelper")
    var reactNativeSDKHelper: BlazeReactNativeSDKHelper? = null

    fun getReactNativeSDKHelper(): BlazeReactNativeSDKHelper? = reactNativeSDKHelper
}
