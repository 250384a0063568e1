/*
 * Loading contract that ICImageLoader both implements and forwards each request to.
 */
package com.cysanix.network2.image.loader

import android.content.Context

interface ImageLoader {
    fun load(context: Context, builder: ImageLoaderBuilder)
}
