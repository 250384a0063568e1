/*
 * Prefetches each emitted image URL with the fragment's activity, passing it as a one-item list.
 */
package com.ixsafen.blazesdk

import kotlinx.coroutines.flow.FlowCollector

internal class ImagePrefetchCollector(private val owner: MomentsFragment) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        CacheManager.prefetchImages(listOf(value), owner.requireActivity())
    }
}
