/*
 * Each invoke builds a new IO scope whose handler sends uncaught throwables to the global catcher
 * and runs a DelayedLaunchLambda in it; the returned Job is the only handle for cancelling it.
 */
package com.ixsafen.blazesdk

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LaunchCoroutineLambda(private val timeMillis: Long) {
    operator fun invoke() = CoroutineScope(
        context = Dispatchers.IO + CoroutineName("t3") + CoroutineExceptionHandler { _, throwable ->
            BlazeSDK.globalThrowableCatcher(throwable, null)
        }
    ).launch {
        DelayedLaunchLambda(timeMillis).invoke()
    }
}
