/*
 * Bundles the image to load with its local fallback images and loading flags.
 */
package com.cysanix.images.models

import com.cysanix.images.ImageModel

/**
 * crossFade defaults to true only when a placeholder other than None is given.
 */
data class ImageLoaderParams(
    val data: ImageModel,
    val placeholder: ImageModel.Local = ImageModel.Local.None,
    val error: ImageModel.Local = ImageModel.Local.None,
    val crossFade: Boolean = placeholder !is ImageModel.Local.None,
    val resizeBridgeImages: Boolean
)
