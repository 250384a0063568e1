/*
 * Closed set of image sources: a possibly null remote URL, or a Local image given as a resource
 * id, a Drawable, or None; placeholder and error images accept only Local.
 */
package com.cysanix.network2.image.loader

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes

sealed class ImageModel {

    sealed class Local : ImageModel() {

        data class Resource(@DrawableRes val resId: Int) : Local()

        data class DrawableResource(val drawable: Drawable) : Local()

        object None : Local()
    }

    data class URL(
        val url: String?
    ) : ImageModel()
}
