/*
 * Resolves the user-management session for a user key: when the stored key matches, it rebuilds
 * the response from saved preferences without a request; otherwise it clears local data if needed
 * and sends the key to the user-management API.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.user_management.models.responses.UserManagementResponse
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("ReturnCount")
suspend fun resolveUserManagement(userKey: String): OperationResult<UserManagementResponse> {
    val previousUserKey = AuthManager.getUserKey()
    val previousUserKeyToken = AuthManager.getAccessToken()
    // Reuse the stored session when it belongs to the same key
    if (!previousUserKey.isNullOrBlank() && previousUserKey == userKey) {
        // A read or parse failure is reported and leaves the field null, so the stored session is
        // still returned.
        val refreshedToken =
            try {
                val json = SharedPreferencesHolder.preferences?.getString("shared_preferences_refreshed_token", "")
                Gson().fromJson(json, String::class.java)
            } catch (e: Throwable) {
                BlazeSDK.globalThrowableCatcher(e, null)
                null
            }
        val blazeUserId =
            try {
                val json = SharedPreferencesHolder.preferences?.getString("shared_preferences_blaze_user_id", "")
                Gson().fromJson(json, String::class.java)
            } catch (e: Throwable) {
                BlazeSDK.globalThrowableCatcher(e, null)
                null
            }
        val response =
            UserManagementResponse(
                userKey = previousUserKey,
                refreshedToken = refreshedToken,
                blazeUserId = blazeUserId,
            )
        return SuccessResult(response)
    }

    // Reached when no key is stored or the key differs from the stored one.
    val result = ServiceLocator.networkClient.clearLocalDataIfNeeded()
    // A failed clear is returned as-is and the key is never sent.
    if (result is FailureResult) {
        return result
    }

    return withContext(Dispatchers.IO) {
        suspend { NetworkClient.userManagementApi.updateUserKey(UserManagementRequest(userKey)) }.onlyOnce()
    }
}
