/*
 * Prefetches each emitted image URL, one by one, using the fragment's activity.
 */
package com.ixsafen.blazesdk

import kotlinx.coroutines.flow.FlowCollector

internal class ImageUrlPrefetchCollector(private val fragment: StoriesFragment) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        CacheManager.prefetchImages(listOf(value), fragment.requireActivity())
    }
}
