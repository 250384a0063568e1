package com.ixsafen.blazesdk

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription

internal object SharedFlowFirstAwaiter {
    suspend fun await() {
        // Suspends until the running refresh has finished (at once if it already has); the value is ignored.
        AuthManager.refreshFinished.onSubscription { if (!AuthManager.refreshInProgress.get()) emit(Unit) }.first()
    }
}
