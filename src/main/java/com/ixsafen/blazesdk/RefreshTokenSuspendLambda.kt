package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.user_management.models.requests.TokenData
import com.ixsafen.blazesdk.core.user_management.models.requests.UserManagementRefreshTokenRequestNew
import retrofit2.Response

/**
 * Requests a token refresh; returns null when no API service is available.
 *
 * @param userId the user's id
 * @param accessToken access token
 * @param refreshToken refresh token
 *
 */
internal class RefreshTokenSuspendLambda(
    private val userId: String,
    private val accessToken: String,
    private val refreshToken: String,
    private val sessionId: String,
) {
    suspend operator fun invoke(): Response<*>? {
        // Returns null without sending any request when no API service is set.
        val blazeApi = ApiProvider.blazeApi ?: return null
        // The API key is read on each invoke, not captured at construction.
        val apiKey = BlazeSDK.apiKey
        // sessionId sits beside tokenData in the request, not inside it.
        return blazeApi.refreshToken(
            apiKey = apiKey,
            request = UserManagementRefreshTokenRequestNew(
                tokenData = TokenData(
                    userId = userId,
                    accessToken = accessToken,
                    refreshToken = refreshToken,
                ),
                sessionId = sessionId,
            )
        )
    }
}
