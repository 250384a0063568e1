/*
 * Loads moments for a data source and content id with a forced refresh, prefetches their
 * playables, then reports the list or an error through the callback.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.models.BlazeResult
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType

internal class MomentsPrefetchLambda(val dataSourceType: BlazeDataSourceType, val contentId: String, val tag: String?, val callback: (BlazeResult<List<BlazeMarkerInterface>>) -> Unit) : suspend () -> Unit {
    override suspend fun invoke() {
        val gamResult =
            EntryCache.getMoments(
                dataSourceType,
                contentId,
                tag,
                forceRefresh = true,
            )
        // Prefetching runs before the callback, so callers receive the list only after
        // prefetchPlayables returns.
        if (gamResult is SuccessResult) {
            @Suppress("UNCHECKED_CAST")
            val moments = gamResult.value as List<BlazeMarkerInterface>
            PlayablePrefetcher().prefetchPlayables(
                mapToPlayables(
                    moments,
                ),
            )
            callback.invoke(
                BlazeResult.Success(
                    moments,
                ),
            )
        }
        // Only a fixed message is reported, and a result of any other type invokes no callback at
        // all.
        if (gamResult is FailureResult) {
            callback.invoke(
                BlazeResult.Error(
                    message = "Failed To prepare moments",
                ),
            )
        }
    }
}
