package com.cysanix.video.stream.core.service

import com.cysanix.video.stream.core.models.CloudMatrixFeedResponse

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CloudMatrixService {
    /**
     * The apiKey segment is the only path value left for Retrofit to percent-encode; apiUser,
     * apiTarget and feedId are inserted as given, so callers must pass them already encoded. A
     * null pageSize or page leaves that query parameter out.
     */
    @GET("api/v1/{apiUser}/{apiKey}/{apiTarget}/en/feed/{feedId}")
    fun getFeed(
        @Path("apiUser", encoded = true) apiUser: String,
        @Path("apiKey") apiKey: String,
        @Path("apiTarget", encoded = true) apiTarget: String,
        @Path("feedId", encoded = true) feedId: String,
        @Query("pageSize") pageSize: Int?,
        @Query("pageIndex") page: Int?): Single<CloudMatrixFeedResponse>

    /**
     * The query string is marked encoded, so Retrofit adds it to the URL without escaping it;
     * callers must escape spaces and reserved characters themselves.
     */
    @GET("api/v1/{apiUser}/{apiKey}/en/search")
    fun searchFeed(
        @Path("apiUser") apiUser: String,
        @Path("apiKey") apiKey: String,
        @Query("query", encoded = true) query: String): Single<CloudMatrixFeedResponse>
}
