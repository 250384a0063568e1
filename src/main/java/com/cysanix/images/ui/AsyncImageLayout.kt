/*
 * Draws an image in Compose through a pluggable ImageAdapter. The URL overload packs its string
 * and settings into ImageLoaderParams and calls the first overload, which hands everything to
 * adapter.Render.
 */
package com.cysanix.images.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cysanix.images.ICImageLoaderCompose
import com.cysanix.images.ImageAdapter
import com.cysanix.images.ImageModel
import com.cysanix.images.models.ImageLoaderParams
import com.cysanix.images.models.ImageParameters

/**
 * Unless a caller passes its own adapter, the shared ICImageLoaderCompose.imageAdapter renders the
 * image.
 */
@Composable
fun AsyncImageLayout(
    modifier: Modifier = Modifier,
    adapter: ImageAdapter = ICImageLoaderCompose.imageAdapter,
    loaderParameters: ImageLoaderParams,
    imageParameters: ImageParameters,
    onFailureLayout: (@Composable () -> Unit)? = null
) {
    adapter.Render(modifier, loaderParameters, imageParameters, onFailureLayout)
}

/**
 * resizeBridgeImages has no default, so every caller must choose it; placeholder and error default
 * to ImageModel.Local.None and cross-fade is on.
 */
@Composable
fun AsyncImageLayout(
    modifier: Modifier = Modifier,
    adapter: ImageAdapter = ICImageLoaderCompose.imageAdapter,
    url: String,
    placeholder: ImageModel.Local = ImageModel.Local.None,
    error: ImageModel.Local = ImageModel.Local.None,
    crossFade: Boolean = true,
    resizeBridgeImages: Boolean,
    imageParameters: ImageParameters,
    onFailureLayout: (@Composable () -> Unit)? = null
) {
    // The named url argument binds to the private helper below, which passes the wrapped URL on as
    // data.
    val loaderParameters = ImageLoaderParams(
        url = ImageModel.URL(url = url),
        placeholder = placeholder,
        error = error,
        crossFade = crossFade,
        resizeBridgeImages = resizeBridgeImages
    )
    // The named loaderParameters argument selects the first overload, not this one.
    AsyncImageLayout(
        modifier = modifier,
        adapter = adapter,
        loaderParameters = loaderParameters,
        imageParameters = imageParameters,
        onFailureLayout = onFailureLayout
    )
}

/** The loader parameters under the argument name AsyncImageLayout passes its model as. */
private fun ImageLoaderParams(
    url: ImageModel,
    placeholder: ImageModel.Local,
    error: ImageModel.Local,
    crossFade: Boolean,
    resizeBridgeImages: Boolean
) = ImageLoaderParams(data = url, placeholder = placeholder, error = error, crossFade = crossFade, resizeBridgeImages = resizeBridgeImages)
