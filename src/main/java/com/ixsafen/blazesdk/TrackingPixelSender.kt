package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.ads.custom_native.AdTrackingController
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeTrackingPixel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

internal class TrackingPixelSender(
    private val customNativeAd: AdTrackingController,
    private val pixel: BlazeTrackingPixel
) {

    /**
     * Executes an asynchronous GET request to the specified [pixel].
     *
     * The request is performed off the main thread using [Dispatchers.IO].
     * If the response is successful (HTTP 2xx), the response body is consumed.
     * If the request fails, an error is logged. If an exception occurs,
     * it is reported to the globalThrowableCatcher.
     */
    suspend operator fun invoke() {
        try {
            // Each call builds a new client, so no connection pool or settings are shared between
            // pixel requests.
            val client = OkHttpClient()
            // url() throws on a malformed pixel.url, and that exception is reported by the catch
            // below.
            val request = Request.Builder()
            .url(pixel.url)
            .build()

            // execute() blocks, so only the network call moves to the IO dispatcher.
            val response = withContext(Dispatchers.IO) {
                client.newCall(request).execute()
            }
            // Non-2xx codes are logged, not thrown, so the caller never sees them.
            if (response.isSuccessful) {
                // Consume the body to fully flush the response
                response.body?.string()
            } else {
                // Log failure response
                logError(customNativeAd, "Request failed with response code: ${response.code}")
                response.close()
            }
        } catch (exception: Exception) {
            // Catch and report any exceptions (e.g., network failure, timeout)
            BlazeSDK.globalThrowableCatcher.invoke(exception, null)
        }
    }
}

private fun logError(owner: Any, message: String?) = owner.logError(message)
