/*
 * Waits the given number of milliseconds, then posts user activity and passes any throwable to the
 * SDK's global catcher.
 */
package com.ixsafen.blazesdk

import kotlinx.coroutines.delay

internal class DelayedUserActivityPoster(private val delayMillis: Long) {
    suspend fun post() {
        delay(delayMillis)

        try {
            ActivitySyncHelper.postUserActivity()
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher(t, null)
        }
    }
}
