/*
 * After the given delay, starts two tasks concurrently in the caller's scope and suspends until
 * both finish.
 */
package com.ixsafen.blazesdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class DelayedLaunchRunner(
    private val delayMillis: Long
) {
    suspend fun run(scope: CoroutineScope) {
        delay(delayMillis)
        val job1 = scope.launch { primaryTask() }
        val job2 = scope.launch { secondaryTask() }
        job1.join()
        job2.join()
    }
}
