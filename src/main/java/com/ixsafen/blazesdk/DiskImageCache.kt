package com.ixsafen.blazesdk

import android.content.Context
import coil.disk.DiskCache

/** The disk cache of the SDK's image loader, in the application's cache folder. */
internal fun DiskImageCache(context: Context): DiskCache =
    DiskCache.Builder()
        .directory(context.cacheDir.resolve("blaze_image_cache"))
        .build()
