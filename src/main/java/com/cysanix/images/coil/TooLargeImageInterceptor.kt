/*
 * A Coil interceptor that runs the rest of the chain first, then replaces any bitmap result of 20
 * MiB or more with an error result that carries the request's error drawable.
 */
package com.cysanix.images.coil

import android.graphics.drawable.BitmapDrawable
import coil.intercept.Interceptor
import coil.request.ErrorResult
import coil.request.ImageResult

internal object TooLargeImageInterceptor : Interceptor {
    private const val MAX_BITMAP_SIZE = 20 * 1024 * 1024

    override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
        val request = chain.request
        val result = chain.proceed(request)

        val bitmap = (result.drawable as? BitmapDrawable)?.bitmap
        // Non-bitmap drawables pass through unchanged; at 4 bytes per pixel, a 2560x2048 bitmap is
        // exactly 20,971,520 bytes and is rejected.
        if (bitmap != null && bitmap.byteCount >= MAX_BITMAP_SIZE) {
            return ErrorResult(
                drawable = request.error,
                request = request,
                throwable = RuntimeException("Bitmap is too large (${bitmap.byteCount} bytes)")
            )
        }

        return result
    }
}
