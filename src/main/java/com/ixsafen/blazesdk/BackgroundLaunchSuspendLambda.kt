/*
 * Wraps a delayed user-activity post as a suspend function object that returns the launched Job.
 */
package com.ixsafen.blazesdk

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class BackgroundLaunchSuspendLambda : suspend (Long) -> Job {
    override suspend fun invoke(delay: Long): Job = launchDelayedPost(delay)
}

private fun launchDelayedPost(delay: Long): Job {
    // Each call creates a new scope with no parent, so only the returned Job can cancel the post.
    // Uncaught errors go to globalThrowableCatcher.
    return CoroutineScope(
        Dispatchers.IO +
            CoroutineName(DelayedUserActivityPoster::class.java.simpleName) +
            CoroutineExceptionHandler { _, throwable ->
                BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
            },
    ).launch {
        DelayedUserActivityPoster(delay).post()
    }
}
