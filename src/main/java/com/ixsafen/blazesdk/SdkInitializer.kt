/*
 * Runs SDK start-up: clears the cache, saves geolocation, and only if both succeed marks the SDK
 * initialized, completes the ready signals and calls onInitialized. Each failure hands an error to
 * onResult and returns before onInitialized.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.models.BlazeResult

internal class SdkInitializer(
    private val token: String,
    private val apiKey: String,
    private val onInitialized: () -> Unit,
    private val onResult: (BlazeResult<*>) -> Unit
) {
    suspend fun initialize() {
        val clearCacheResponse = ClearCacheTask.clearCache(token)
        if (clearCacheResponse.any { it !is SuccessResult }) {
            BlazeSDK.sdkInitialized.set(false)
            BlazeSDK.isApiConfigured = false
            val networkType = DeviceNetworkInfo.getNetworkType()
            // A null or empty network type means no connection; otherwise, if the first response
            // succeeded (so a later one failed), the error is invalid app config, else invalid API
            // key.
            val error = if (networkType.isNullOrEmpty()) {
                BlazeResult.Error(
                    errorDomain = ErrorDomain.INITIALIZATION,
                    errorCode = ErrorCode.NO_INTERNET_CONNECTION,
                    errorMessage = "No Internet Connection"
                )
            } else when (clearCacheResponse.first()) {
                is SuccessResult -> BlazeResult.Error(errorCode = ErrorCode.INVALID_APP_CONFIG)
                else -> BlazeResult.Error(errorCode = ErrorCode.INVALID_API_KEY)
            }
            onResult(error)
            return
        }
        
        val geoLocationResult = GeoLocationUtils.saveGeoLocation(BlazeStorage.getGeoLocation())
        if (geoLocationResult is BlazeInternalError) {
            val error = ErrorFactory.convertToBlazeResult(geoLocationResult)
            onResult(error)
            return
        }
        
        BlazeSDK.sdkInitialized.set(true)
        BlazeSDK.getUserActivity()
        // These are completed only after sdkInitialized is set, so anything awaiting them sees the
        // SDK as ready.
        ClearCacheTask.cacheCleared.complete(Unit)
        ClearCacheTask.sdkReady.complete(Unit)
        BlazeSDK.dispatchSDKInitializedEvent()
        onInitialized()
    }
}
