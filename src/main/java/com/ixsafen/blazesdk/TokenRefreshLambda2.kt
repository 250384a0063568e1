/*
 * Refreshes the auth token under AuthManager's lock and returns the pair's second value.
 */
package com.ixsafen.blazesdk

internal class TokenRefreshLambda2(private val token: String) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return AuthManager.refreshTokenAndLock(token).second
    }
}
