package com.ixsafen.blazesdk

import kotlinx.coroutines.flow.first

internal object SharedFlowFirstAwaiter {
    suspend fun await() {
        // Suspends until the shared flow emits once; the value is ignored.
        AuthManager.refreshFinished.first()
    }
}
