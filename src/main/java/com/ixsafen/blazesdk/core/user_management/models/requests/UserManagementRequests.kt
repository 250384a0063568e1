/*
 * Request bodies for user management: the external id sent on init, and the stored token set plus
 * the session id sent on refresh.
 */
package com.ixsafen.blazesdk.core.user_management.models.requests

import com.google.gson.annotations.SerializedName

internal data class UserManagementExternalIdRequest(
    @SerializedName("externalUserId") val externalUserId: String?,
)

internal data class TokenData(
    @SerializedName("userId") val userId: String,
    @SerializedName("accessToken") val accessToken: String,
    @SerializedName("refreshToken") val refreshToken: String,
)

internal data class UserManagementRefreshTokenRequestNew(
    @SerializedName("tokenData") val tokenData: TokenData,
    @SerializedName("sessionId") val sessionId: String,
)
