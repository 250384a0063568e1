/*
 * Retrofit endpoints for one client's device records. A POST creates a device, a PATCH updates it,
 * a GET lists its tags and a POST to tags/remove deletes tags by name. clientId and deviceId are
 * filled into the URL paths.
 */
package com.cysanix.notification.tags.core.data

import com.cysanix.notification.tags.core.data.models.ApiDeleteTagsRequest
import com.cysanix.notification.tags.core.data.models.ApiTag
import com.cysanix.notification.tags.core.data.models.ApiTagsResponse
import com.cysanix.notification.tags.core.data.models.ApiUpsertDeviceRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface TagsService {

    /**
     * Returns the raw Response, so HTTP errors do not throw here; the caller checks the result
     * through handleServerResponse.
     */
    @POST("v1/{clientId}/user-devices")
    suspend fun createDevice(
        @Path("clientId") clientId: String,
        @Body request: ApiUpsertDeviceRequest,
    ): Response<Unit>

    /**
     * With no Response wrapper, Retrofit throws HttpException on a non-2xx reply, and a null
     * authToken omits the Authorization header.
     */
    @PATCH("v1/{clientId}/user-devices/{deviceId}")
    suspend fun updateDevice(
        @Path("clientId") clientId: String,
        @Path("deviceId") deviceId: String,
        @Header("Authorization") authToken: String?,
        @Body request: ApiUpsertDeviceRequest,
    )

    @GET("v1/{clientId}/user-devices/{deviceId}/tags")
    suspend fun getTags(
        @Path("clientId") clientId: String,
        @Path("deviceId") deviceId: String,
    ): ApiTagsResponse<List<ApiTag>>

    @POST("v1/{clientId}/user-devices/{deviceId}/tags/remove")
    suspend fun deleteTags(
        @Path("clientId") clientId: String,
        @Path("deviceId") deviceId: String,
        @Body request: ApiDeleteTagsRequest,
    )
}
