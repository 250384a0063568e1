/*
 * One load request: the source, the target view, Local fallback images and callbacks, with
 * defaults of None, empty callbacks and fading in.
 */
package com.cysanix.network2.image.loader

data class ImageLoaderBuilder(
    val model: ImageModel,
    val target: ImageTarget,
    val placeholderImage: ImageModel.Local = ImageModel.Local.None,
    val errorImage: ImageModel.Local = ImageModel.Local.None,
    val onImageLoaded: () -> Unit = { },
    val onImageError: () -> Unit = { },
    val fadeInAnimation: Boolean = true
)
