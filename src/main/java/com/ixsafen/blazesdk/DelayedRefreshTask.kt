/*
 * Schedules a DelayedStoriesFetch for this poll's id and tag through ScopeProvider, set to run
 * after a delay of one minute.
 */
package com.ixsafen.blazesdk

import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.TimeUnit

@Suppress("UNUSED_PARAMETER")
internal class DelayedRefreshTask(
    private val pollId: Long,
    private val pollTag: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // One minute converts to 60,000 milliseconds.
        val delayMillis = TimeUnit.MINUTES.toMillis(1L)

        ScopeProvider.scheduleWithDelay(
            3,
            delayMillis,
            DelayedStoriesFetch(pollId, pollTag)
        )
    }
}
