/*
 * Declares the SDK's backend endpoints as Retrofit interfaces, one per feature. Each endpoint is a
 * suspend function that returns a Retrofit Response, so an error status comes back as a response
 * for the caller to inspect rather than as an exception. Most calls send the API key as the ApiKey
 * query parameter. The calls marked AuthNeeded are the ones whose requests carry the user's access
 * token.
 */
package com.ixsafen.blazesdk.core.networking.apis

import com.google.gson.JsonObject
import com.ixsafen.blazesdk.core.networking.annotations.AuthNeeded
import com.ixsafen.blazesdk.core.user_activity.models.requests.UserActivityRequest
import com.ixsafen.blazesdk.core.user_activity.models.responses.UserActivity
import com.ixsafen.blazesdk.core.user_management.models.requests.UserManagementExternalIdRequest
import com.ixsafen.blazesdk.core.user_management.models.requests.UserManagementRefreshTokenRequestNew
import com.ixsafen.blazesdk.core.user_management.models.responses.UserManagementResponse
import com.ixsafen.blazesdk.features.appconfiguration.AppConfigurationsDto
import com.ixsafen.blazesdk.features.moments.models.dto.MomentsResponseDto
import com.ixsafen.blazesdk.features.stories.models.dto.StoriesResponseDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

internal interface StoriesApi {
    /**
     * Retrofit leaves out any nullable query parameter passed as null, so only the filters the
     * caller supplies reach the server.
     */
    @GET("v2/stories")
    suspend fun getStoriesByLabel(
        @Query("ApiKey") apiKey: String,
        @Query("maxItems") maxItems: String?,
        @Query("labels") labels: String?,
        @Query("labelsPriority") labelsPriority: String?,
        @Query("orderType") orderType: String?,
        @Query("geoLocation") geoLocation: String?,
    ): Response<StoriesResponseDto>
}

internal interface MomentsApi {
    @GET("v2/moments")
    suspend fun getMomentsByLabel(
        @Query("ApiKey") apiKey: String,
        @Query("maxItems") maxItems: String?,
        @Query("labels") labels: String?,
        @Query("labelsPriority") labelsPriority: String?,
        @Query("orderType") orderType: String?,
    ): Response<MomentsResponseDto>

    /**
     * Unlike the optional filters of the label query, ids is required.
     */
    @GET("v2/moments/ids")
    suspend fun getMomentsByIds(
        @Query("ApiKey") apiKey: String,
        @Query("sortDirection") sortDirection: String?,
        @Query("ids") ids: String,
    ): Response<MomentsResponseDto>

    /**
     * The for-you feed is per user, so it needs both the userId query and the access token.
     */
    @AuthNeeded
    @GET("v2/moments/for-you")
    suspend fun getForYouMoments(
        @Query("ApiKey") apiKey: String,
        @Query("userId") userId: String,
    ): Response<MomentsResponseDto>
}

internal interface AppConfigurationApi {
    @GET("v2/app-configuration")
    suspend fun getAppConfiguration(@Query("ApiKey") apiKey: String): Response<AppConfigurationsDto>
}

internal interface AnalyticsApi {
    /**
     * The events are typed Any, so Gson writes each one by its own runtime type.
     * JvmSuppressWildcards stops Kotlin from emitting a wildcard List type, which Retrofit rejects
     * for parameters.
     */
    @POST("v2/analytics/track")
    suspend fun sendTrackEvents(@Query("ApiKey") apiKey: String, @Body events: @JvmSuppressWildcards List<Any>): Response<Unit>

    /**
     * JsonObject is a final class, so this list type gets no wildcard and needs no suppression.
     */
    @POST("v2/analytics/do-not-track")
    suspend fun sendDoNotTrackEvents(@Query("ApiKey") apiKey: String, @Body events: List<JsonObject>): Response<Unit>
}

internal interface UserActivityApi {
    /**
     * Neither user-activity call sends the ApiKey query parameter.
     */
    @AuthNeeded
    @GET("v2/user-activity")
    suspend fun getUserActivity(@Query("userId") userId: String): Response<UserActivity>

    @AuthNeeded
    @POST("v2/user-activity")
    suspend fun postUserActivity(@Body request: UserActivityRequest): Response<Unit?>
}

internal interface UserManagementApi {
    /**
     * Exchanges the external user id, which may be null, for a user id and a token pair; this call
     * is not marked AuthNeeded.
     */
    @POST("v2/user-management/init")
    suspend fun initUserManagement(
        @Query("ApiKey") apiKey: String,
        @Body request: UserManagementExternalIdRequest,
    ): Response<UserManagementResponse>

    /**
     * Sends the current token data with the session id and receives a fresh token set; this call
     * is also not marked AuthNeeded.
     */
    @POST("v2/user-management/refresh")
    suspend fun refreshToken(
        @Query("ApiKey") apiKey: String,
        @Body request: UserManagementRefreshTokenRequestNew,
    ): Response<UserManagementResponse>
}
