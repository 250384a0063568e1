/*
 * Models an image source as a local one (none, resource id or drawable) or a URL, where every
 * payload may be null.
 */
package com.cysanix.images

sealed interface ImageModel {
    sealed interface Local : ImageModel {
        object None : Local
        data class ResourceId(val resId: Int?) : Local
        data class Drawable(val drawable: android.graphics.drawable.Drawable?) : Local
    }
    data class URL(val url: String?) : ImageModel
}
