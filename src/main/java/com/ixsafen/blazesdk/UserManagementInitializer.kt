package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.user_management.models.requests.UserManagementExternalIdRequest
import retrofit2.Response

/**
 * Initializes Blaze User Management for the given `externalId`.
 * Returns null when no API service is available.
 */
internal class UserManagementInitializer(
    private val externalId: String?,
) {

    suspend fun initialize(): Response<*>? {
        // Makes no network call and returns null while AnalyticsState.apiService is unset.
        val analyticsService = AnalyticsState.apiService ?: return null
        // The API key is read again on each call, not captured at construction.
        return analyticsService.initUserManagement(
            apiKey = BlazeSDK.getApiKey(),
            request = UserManagementExternalIdRequest(externalId)
        )
    }
}
