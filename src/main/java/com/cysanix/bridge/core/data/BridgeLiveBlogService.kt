/*
 * Declares Retrofit endpoints that list a client's live blogs with optional filters and fetch one
 * by id, sending no auth header.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.data.models.BridgeApiLiveBlog
import com.cysanix.network2.core.models.NetworkResponse

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal interface BridgeLiveBlogService {

    /**
     * Every filter is nullable and is dropped when null. linkedIds lacks encoded=true here, so
     * Retrofit percent-encodes it, unlike in the campaign, CMS and poll services.
     */
    @GET("v1/clients/{clientId}/live-blogs")
    suspend fun getLiveBlogs(
        @Path("clientId") clientId: String,
        @Query("sort") sort: String?,
        @Query("title") title: String?,
        @Query("query") query: String?,
        @Query("tags") tags: String?,
        @Query("linkedIds") linkedIds: String?,
        @Query("size") size: Int?,
        @Query("page") page: Int?,
    ): NetworkResponse<List<BridgeApiLiveBlog>>

    @GET("v1/clients/{clientId}/live-blogs/{liveBlogId}")
    suspend fun getLiveBlog(
        @Path("clientId") clientId: String,
        @Path("liveBlogId") liveBlogId: String,
    ): NetworkResponse<BridgeApiLiveBlog>

}
