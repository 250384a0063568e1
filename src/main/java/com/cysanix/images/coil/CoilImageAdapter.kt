/*
 * Builds one Coil ImageLoader at construction and installs it as Coil's default. It has the CDN
 * rewrite interceptor, TooLargeImageInterceptor, optional GIF decoding and an OkHttp client with a
 * disk cache plus the caller's interceptors. loadImage and Render map ImageLoaderParams to an
 * ImageRequest the same way: data from the ImageModel, placeholder and error from a local Drawable
 * or resource id, and resizeBridgeImages as the flag parameter that BridgeImageResizerInterceptor
 * reads. loadImage runs the request once and returns a Drawable or null. Render paints it in
 * Compose and picks what to show from the painter's state.
 */
package com.cysanix.images.coil

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import coil.Coil
import coil.ComponentRegistry
import coil.ImageLoader
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import coil.request.Parameters
import coil.size.Size
import com.cysanix.images.ImageAdapter
import com.cysanix.images.ImageModel
import com.cysanix.images.models.ImageLoaderParams
import com.cysanix.images.models.ImageParameters
import java.io.File
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.Cache
import okhttp3.OkHttpClient

/**
 * An [ImageAdapter] implementation for Coil
 */
class CoilImageAdapter(
    context: Context,
    enableGifSupport: Boolean = true,
    /** Added to the images' HTTP client, e.g. the app's routing of image hosts to a stand-in server. */
    private val interceptors: List<okhttp3.Interceptor> = emptyList()) : ImageAdapter {

    /**
     * Built once in init and used directly by loadImage. Render's painter is given no loader, so
     * it relies on Coil's default set at the end of init.
     */
    private val coilImageLoader: ImageLoader

    init {
        val imageLoaderBuilder = ImageLoader.Builder(context)
        val componentsBuilder = ComponentRegistry.Builder()
        // Coil runs interceptors in the order they are added, so the CDN URL rewrite happens
        // before TooLargeImageInterceptor sees the request.
        componentsBuilder.add(BridgeImageResizerInterceptor)
        componentsBuilder.add(TooLargeImageInterceptor)
        if (enableGifSupport) {
            // ImageDecoderDecoder uses the platform ImageDecoder, available from API 28 (P). Older
            // devices use GifDecoder. With enableGifSupport false, neither is added.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                componentsBuilder.add(ImageDecoderDecoder.Factory())
            } else {
                componentsBuilder.add(GifDecoder.Factory())
            }
        }
        coilImageLoader = imageLoaderBuilder
            .components(componentsBuilder.build())
            .okHttpClient(getDefaultClient(context))
            .build()
        // Replaces Coil's process-wide default loader, so each newly constructed adapter makes its
        // own loader the default.
        Coil.setImageLoader(coilImageLoader)
    }

    private fun getDefaultClient(context: Context): OkHttpClient {
        val cacheDirectory = File(context.cacheDir, "CoilCache")
        // maxSize works out to 50 * 1024 * 1024 = 52,428,800 bytes, kept in a CoilCache folder
        // under the app cache directory.
        val cache = Cache(
            directory = cacheDirectory,
            maxSize = 50L * 1024 * 1024 // 50MiB
        )
        // Caller interceptors are added as application interceptors in list order, so they see
        // each request before the cache answers it.
        return OkHttpClient.Builder()
            .cache(cache)
            .apply { interceptors.forEach { addInterceptor(it) } }
            .build()
    }

    /**
     * Runs one request outside composition and returns its drawable. After a failed load, this is
     * the error image if one was set. Any exception other than cancellation yields null.
     */
    override suspend fun loadImage(
        context: Context,
        loaderParameters: ImageLoaderParams
    ): Drawable? {
        return try {
            val imageData = loaderParameters.data
            val data: Any? = when (imageData) {
                is ImageModel.URL -> imageData.url
                is ImageModel.Local.Drawable -> imageData.drawable
                is ImageModel.Local.ResourceId -> imageData.resId
                else -> null
            }
            val placeholderData = loaderParameters.placeholder
            val placeholderDrawable: Drawable? =
                if (placeholderData is ImageModel.Local.Drawable) {
                    placeholderData.drawable
                } else {
                    null
                }
            val placeholderResId: Int? = if (placeholderData is ImageModel.Local.ResourceId) {
                placeholderData.resId
            } else {
                null
            }
            val errorData = loaderParameters.error
            val errorDrawable: Drawable? = if (errorData is ImageModel.Local.Drawable) {
                errorData.drawable
            } else {
                null
            }
            val errorResId: Int? =
                if (errorData is ImageModel.Local.ResourceId) {
                    errorData.resId
                } else {
                    null
                }
            val imageRequestBuilder = ImageRequest.Builder(context)
                .data(data)
            // A Drawable placeholder wins, and a resource id is used only when no Drawable was
            // given; the error image follows the same rule.
            if (placeholderDrawable != null) {
                imageRequestBuilder.placeholder(placeholderDrawable)
            } else if (placeholderResId != null) {
                imageRequestBuilder.placeholder(placeholderResId)
            }
            if (errorDrawable != null) {
                imageRequestBuilder.error(errorDrawable)
            } else if (errorResId != null) {
                imageRequestBuilder.error(errorResId)
            }
            // BridgeImageResizerInterceptor adds a width only when this value is true.
            imageRequestBuilder.parameters(Parameters.Builder().set(
                key = BridgeImageResizerInterceptor.BRIDGE_RESIZE_FLAG,
                value = loaderParameters.resizeBridgeImages).build())
            val request = imageRequestBuilder.build()
            val result = coilImageLoader.execute(request)
            result.drawable
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Throwable) {
            null
        }
    }

    @Composable
    override fun Render(
        modifier: Modifier,
        loaderParameters: ImageLoaderParams,
        imageParameters: ImageParameters,
        onFailureLayout: @Composable (() -> Unit)?
    ) {
        // remember compares its keys with equals, so each value is recomputed only when unequal
        // params arrive. The request itself is rebuilt on every recomposition.
        val data = remember(loaderParameters) {
            val imageData = loaderParameters.data
            when (imageData) {
                is ImageModel.URL -> imageData.url
                is ImageModel.Local.Drawable -> imageData.drawable
                is ImageModel.Local.ResourceId -> imageData.resId
                else -> null
            }
        }
        val placeholderDrawable: Drawable? = remember(loaderParameters) {
            val placeholderData = loaderParameters.placeholder
            if (placeholderData is ImageModel.Local.Drawable) {
                placeholderData.drawable
            } else {
                null
            }
        }
        val placeholderResId: Int? = remember(loaderParameters) {
            val placeholderData = loaderParameters.placeholder
            if (placeholderData is ImageModel.Local.ResourceId) {
                placeholderData.resId
            } else {
                null
            }
        }
        val errorDrawable: Drawable? = remember(loaderParameters) {
            val errorData = loaderParameters.error
            if (errorData is ImageModel.Local.Drawable) {
                errorData.drawable
            } else {
                null
            }
        }
        val errorResId: Int? = remember(loaderParameters) {
            val errorData = loaderParameters.error
            if (errorData is ImageModel.Local.ResourceId) {
                errorData.resId
            } else {
                null
            }
        }
        val context = LocalContext.current
        val requestBuilder = ImageRequest.Builder(context).data(data)

        if (placeholderDrawable != null) {
            requestBuilder.placeholder(placeholderDrawable)
        } else if (placeholderResId != null) {
            requestBuilder.placeholder(placeholderResId)
        }
        if (errorDrawable != null) {
            requestBuilder.error(errorDrawable)
        } else if (errorResId != null) {
            requestBuilder.error(errorResId)
        }
        // With no placeholder, the image is requested at its original size rather than a size
        // taken from the layout. BridgeImageResizerInterceptor then sees an undefined width and
        // asks the CDN for width=1920.
        if (loaderParameters.placeholder is ImageModel.Local.None) {
            requestBuilder.size(Size.ORIGINAL)
        }
        val request = requestBuilder
            .crossfade(loaderParameters.crossFade)
            .parameters(
                Parameters.Builder().set(
                    key = BridgeImageResizerInterceptor.BRIDGE_RESIZE_FLAG,
                    value = loaderParameters.resizeBridgeImages
                ).build()
            )
            .build()

        // The painter loads asynchronously, and its state changes recompose this function, which
        // then picks a branch below.
        val imagePainter = rememberAsyncImagePainter(
            model = request,
            contentScale = imageParameters.contentScale
        )
        // An error shows onFailureLayout only when one was given; otherwise Image draws the
        // painter's error drawable. With no placeholder, Empty and Loading show an empty Box with
        // the same modifier, so nothing is drawn until the image arrives.
        if (onFailureLayout != null && imagePainter.state is AsyncImagePainter.State.Error) {
            onFailureLayout()
        } else if (loaderParameters.placeholder is ImageModel.Local.None &&
            (imagePainter.state is AsyncImagePainter.State.Empty ||
                    imagePainter.state is AsyncImagePainter.State.Loading)
        ) {
            Box(modifier = modifier)
        } else {
            Image(
                painter = imagePainter,
                contentDescription = imageParameters.contentDescription,
                modifier = modifier,
                alignment = imageParameters.alignment,
                contentScale = imageParameters.contentScale,
                alpha = imageParameters.alpha,
                colorFilter = imageParameters.colorFilter
            )
        }
    }
}
