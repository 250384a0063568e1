/*
 * Collects the entry cache's state flow and passes each update to a new PlaylistLatestCollector.
 * collectLatest cancels an unfinished handler when a newer update arrives.
 */
package com.ixsafen.blazesdk

import kotlinx.coroutines.flow.collectLatest

/**
 * Collects latest emissions from the entry store.
 */
class MomentsLatestCollector(private val owner: WidgetViewModel) {

    suspend fun collect() {
        val entryCache = owner.entryStore as EntryCache
        val latestFlow = entryCache.stateFlow
        latestFlow.collectLatest { update -> PlaylistLatestCollector(owner).invoke(update) }
    }
}
