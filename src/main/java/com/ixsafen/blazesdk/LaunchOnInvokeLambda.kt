/*
 * Completion handler: on normal completion (a null throwable) it launches JobLaunchSuspendLambda
 * for its owner in ScopeProvider.scope; on failure it does nothing.
 */
package com.ixsafen.blazesdk

import kotlinx.coroutines.launch

internal class LaunchOnInvokeLambda(private val owner: ActivitySyncScope) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        if (throwable == null) {
            val loggerTag = owner.taskName
            ScopeProvider.scope.launch(block = JobLaunchSuspendLambda(owner))
        }
    }
}
