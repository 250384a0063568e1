/*
 * Sends metadata to the shared ImageCacheCollector only while the fragment is resumed;
 * flowWithLifecycle cancels collection below that state and restarts it after.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

internal class LifecycleAwareFlowCollector(private val fragment: StoriesFragment) : suspend () -> Unit {
    override suspend fun invoke() = collect()


    suspend fun collect() {
        fragment.storiesViewModel.metadataFlow.flowWithLifecycle(
            fragment.lifecycle, Lifecycle.State.RESUMED
        ).collect(ImageCacheCollector.instance)
    }
}
