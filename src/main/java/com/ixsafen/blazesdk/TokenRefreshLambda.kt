/*
 * Refreshes the auth token through AuthManager.refreshTokenAndLock and returns only the second
 * value of its result pair.
 */
package com.ixsafen.blazesdk

class TokenRefreshLambda(
    private val token: String,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = AuthManager.refreshTokenAndLock(token).second
}
