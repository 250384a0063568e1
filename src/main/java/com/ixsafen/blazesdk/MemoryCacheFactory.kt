package com.ixsafen.blazesdk

import android.content.Context
import coil.memory.MemoryCache

/**
 * Each call builds a separate MemoryCache, so entries are not shared between results.
 */
internal class MemoryCacheFactory(private val context: Context) : () -> MemoryCache {
    override fun invoke(): MemoryCache {
        return MemoryCache.Builder(context)
            // Set the max size to 20% of app's available memory.
            .maxSizePercent(0.2)
            .build()
    }
}
