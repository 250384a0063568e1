package com.ixsafen.blazesdk

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription

internal object SharedFlowFirstAwaiter {
    suspend fun await() {
        // Suspends until the running refresh has finished (at once if it already has); the value is ignored.
        AuthManager.sharedFlow.onSubscription { if (!AuthManager.isRefreshing.get()) emit(Unit) }.first()
    }
}

/** The waiter as the interceptor calls it: `SharedFlowFirstAwaiter().invoke()`. */
internal fun SharedFlowFirstAwaiter(): suspend () -> Unit = SharedFlowFirstAwaiter::await
