/*
 * Token answer returned by both init and refresh; every field is nullable, so each must be checked
 * before use.
 */
package com.ixsafen.blazesdk.core.user_management.models.responses

import com.google.gson.annotations.SerializedName

internal data class UserManagementResponse(
    @SerializedName("userId") val userId: String?,
    @SerializedName("accessToken") val accessToken: String?,
    @SerializedName("refreshToken") val refreshToken: String?,
)
