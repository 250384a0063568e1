/*
 * Rewrites Coil requests whose data is a String URL starting with a fixed CDN prefix so that they
 * ask the server for WebP. When the request's resize flag is true, it also asks for the width that
 * Coil resolved for the target. Any other request passes on unchanged.
 */
package com.cysanix.images.coil

import coil.intercept.Interceptor
import coil.request.ImageResult
import coil.size.Dimension
import okhttp3.HttpUrl.Companion.toHttpUrl

internal object BridgeImageResizerInterceptor : Interceptor {

    /**
     * Key of the request parameter that CoilImageAdapter fills from resizeBridgeImages. Only a
     * value equal to Boolean true turns resizing on; a missing entry or any other value leaves it
     * off.
     */
    const val BRIDGE_RESIZE_FLAG = "BRIDGE_RESIZE_FLAG"

    private const val FALLBACK_IMAGE_WIDTH = 1920

    override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
        val rawUrl = chain.request.data
        val sizeResolver = chain.size

        val bridgeCdn: String = "https://media-cdn.images.example/"
        var size = 0

        // A pixel width is used as is, and an undefined width becomes 1920. So a 300 px target
        // adds width=300, and an unconstrained one adds width=1920.
        when (sizeResolver.width) {
            is Dimension.Pixels ->
                size = (sizeResolver.width as Dimension.Pixels).px
            Dimension.Undefined -> size = FALLBACK_IMAGE_WIDTH
        }

        val params = chain.request.parameters

        val validBridgeImageUrl = rawUrl is String && rawUrl.startsWith(bridgeCdn)
        val shouldResize = params.entry(BRIDGE_RESIZE_FLAG)?.value == true && validBridgeImageUrl

        if (validBridgeImageUrl) {
            val imageUrl = (rawUrl as String).toHttpUrl()

            val bridgeParams = imageUrl.newBuilder()
            bridgeParams.addQueryParameter("format", "webp")

            if (!shouldResize) {
                // If not resizing, no need to set these too
            } else {
                if (size > 0) {
                    bridgeParams.addQueryParameter("width", size.toString())
                }
            }

            val resizedUrl = bridgeParams.build()

            val newRequest = chain.request
                .newBuilder()
                .data(resizedUrl)
                .build()

            return chain.proceed(newRequest)
        }

        return chain.proceed(chain.request)
    }
}
