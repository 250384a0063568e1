package com.ixsafen.blazesdk

import kotlinx.coroutines.delay

/**
 * Waits [delayMillis], then reloads the moments of the cached entry for [entryId].
 * Any failure is reported to the globalThrowableCatcher.
 */
internal class DelayedMomentsLoader(
    private val delayMillis: Long,
    private val entryId: String,
) {

    suspend operator fun invoke() {
        try {
            delay(delayMillis)
            // A failed cache read is reported and treated like a missing entry.
            val entry = try {
                EntryCache.entryMap[entryId]
            } catch (cacheAccessError: Throwable) {
                BlazeSDK.globalThrowableCatcher.invoke(cacheAccessError, null)
                null
            }
            // An entry that is gone after the delay ends the reload without error.
            if (entry == null) return
            EntryCache.getMoments(
                entry.dataSourceType,
                entryId,
                entry.sourceId,
                forceReload = entry.forceReload,
            )
        } catch (reloadFailure: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(reloadFailure, null)
        }
    }
}
