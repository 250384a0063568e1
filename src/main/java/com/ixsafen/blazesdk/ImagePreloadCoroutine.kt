/*
 * Warms the image loader's caches for a list of image addresses by enqueuing one request per
 * non-null entry.
 */
package com.ixsafen.blazesdk

import android.content.Context
import coil.request.CachePolicy
import coil.request.ImageRequest

internal suspend fun preloadImages(images: List<String?>, context: Context) {
    for (image in images.filterNotNull()) {
        val dispatcher = CacheManager.downloadDispatcher
        try {
            // The memory cache is turned off for these requests. Enqueuing does not wait, so this
            // function can return before any download ends.
            val request =
                ImageRequest.Builder(context).data(image).memoryCachePolicy(CachePolicy.DISABLED)
                    .dispatcher(dispatcher).decoderFactory(DecoderFactories.decoderFactory).build()
            CacheManager.getImageLoader(context).enqueue(request)
        } catch (t: Throwable) {
            // A failure for one image is reported, and the loop goes on to the next.
            BlazeSDK.globalThrowableCatcher.invoke(t, null)
        }
    }
}
