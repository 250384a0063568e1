/*
 * Where a loaded image is shown; the only kind of target is an ImageView.
 */
package com.cysanix.network2.image.loader

import android.widget.ImageView

sealed class ImageTarget {
    data class View(
        val value: ImageView
    ) : ImageTarget()
}
