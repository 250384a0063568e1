/*
 * Suspends on the scope provider's retry, passing zeros and null.
 */
package com.ixsafen.blazesdk

internal class ScopeRetryCall(private val scope: ScopeProvider) {
    suspend fun invokeSuspend() = scope.retry(0, 0L, null)
}
