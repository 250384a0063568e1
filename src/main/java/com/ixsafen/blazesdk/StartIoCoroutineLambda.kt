/*
 * Launches a coroutine that only waits delayMillis. It runs on the IO dispatcher in a new named
 * scope with a GlobalExceptionHandler, and its Job is returned.
 */
package com.ixsafen.blazesdk

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal fun startIoCoroutine(delayMillis: Long) = CoroutineScope(
    Dispatchers.IO + CoroutineName("q1") + GlobalExceptionHandler(CoroutineExceptionHandler.Key)
).launch {
    delay(delayMillis)
}

internal class StartIoCoroutineLambda(delayMillis: Long?)
