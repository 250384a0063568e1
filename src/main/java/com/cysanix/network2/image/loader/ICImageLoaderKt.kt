/*
 * ImageView extensions that wrap a URL and optional placeholder, error image and fade flag in an
 * ImageLoaderBuilder targeting the view, then pass it to ICImageLoader with the view's context.
 */
@file:JvmName("ICImageLoaderKt")

package com.cysanix.network2.image.loader

import android.net.Uri
import android.widget.ImageView

fun ImageView.load(url: String?, placeholder: ImageModel.Local = ImageModel.Local.None) {
    this.load(
        ImageLoaderBuilder(
            model = ImageModel.URL(url),
            target = ImageTarget.View(this),
            placeholderImage = placeholder
        )
    )
}

/**
 * Both URL-based extensions end up here, so the load needs ICImageLoader to be initialised first.
 */
fun ImageView.load(builder: ImageLoaderBuilder) {
    ICImageLoader.load(this.context, builder)
}

fun ImageView.loadResizedMedia(
    url: String?,
    fadeIn: Boolean = true,
    placeholder: ImageModel.Local = ImageModel.Local.None,
    errorImage: ImageModel.Local = ImageModel.Local.None
) {
    // Posted so the view has been measured and its width is known
    this.post {
        var finalUrl = url
        if (url?.startsWith("https://media-cdn.cysanix.com/") == true) {
            finalUrl = Uri.parse(url).buildUpon()
                .appendQueryParameter("width", width.toString())
                .appendQueryParameter("format", "webp")
                .build().toString()
        }

        this.load(
            ImageLoaderBuilder(
                model = ImageModel.URL(finalUrl),
                target = ImageTarget.View(this),
                placeholderImage = placeholder,
                errorImage = errorImage,
                fadeInAnimation = fadeIn
            )
        )
    }
}
