package com.ixsafen.blazesdk

/**
 * Caches each item in list order, one after another. An empty list does nothing.
 */
internal suspend fun List<CacheableMedia>.processItems() {
    forEach { item ->
        CacheManager.cachePartialVideo(item)
    }
}
