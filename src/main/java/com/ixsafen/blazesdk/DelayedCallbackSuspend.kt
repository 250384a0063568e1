/*
 * Waits 700 milliseconds, then passes the stored player state to the callback.
 */
package com.ixsafen.blazesdk

import kotlinx.coroutines.delay

internal class DelayedCallbackSuspend(
    private val callback: (PlayerState) -> Unit,
    private val value: PlayerState
) {
    suspend fun run() {
        delay(700)
        callback(value)
    }
}
