/*
 * Sends an HTTP request for an ad tracking pixel through the ads controller's OkHttp client, and
 * returns the raw response.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.ads.custom_native.AdTrackingController
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeTrackingPixel
import kotlinx.coroutines.CoroutineScope
import okhttp3.Request
import okhttp3.Response

internal class TrackingPixelRequest(
    private val adsClient: AdTrackingController,
    private val pixel: BlazeTrackingPixel
) : suspend (CoroutineScope) -> Response {

    override suspend fun invoke(scope: CoroutineScope): Response {
        val request = Request.Builder().url(pixel.url).apply {
            // The User-Agent header is set only when the pixel supplies a custom one. Otherwise
            // the client's default is used.
            pixel.customUserAgent?.let {
                header("User-Agent", it)
            }
        }.build()
        val call = adsClient.httpClient.newCall(request)

        // execute blocks the calling thread until the response arrives, and it throws on network
        // failure. The caller receives an open Response that must be closed.
        return call.execute()
    }
}
