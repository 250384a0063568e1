/*
 * Runs runSyncTask for an ActivitySyncScope in ScopeProvider.scope, ignoring the scope it is
 * passed. It also records the Job on that sync scope.
 */
package com.ixsafen.blazesdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class JobLaunchSuspendLambda(
    private val job: ActivitySyncScope,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        launchSyncJob(job)
    }
}

private fun launchSyncJob(job: ActivitySyncScope) {
    val result = ScopeProvider.scope.launch {
        runSyncTask(job)
    }

    // Runs on normal completion, failure and cancellation alike.
    result.invokeOnCompletion {
        job.invokeOnCompletion()
    }

    job.taskCurrentJob = result
}
