/*
 * Schedules a delayed moments load for this value and session over one minute.
 */
package com.ixsafen.blazesdk

import java.util.concurrent.TimeUnit

suspend fun Long.requestAfterDelay(sessionId: String) {
    val duration = TimeUnit.MINUTES.toMillis(1)
    RequestScheduler.schedule(
        3,
        duration,
        DelayedMomentsLoader(this, sessionId),
    )
}
