/*
 * Asks CacheManager to partially cache each media item, in list order.
 */
package com.ixsafen.blazesdk

internal suspend fun List<CacheableMedia>.processItems() {
    forEach { item ->
        cachePartialVideo(item)
    }
}

private fun cachePartialVideo(item: CacheableMedia) = CacheManager.cachePartialVideo(item)
