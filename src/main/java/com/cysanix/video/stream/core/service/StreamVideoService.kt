/*
 * Retrofit interface for a club's video list and its live coverage status, keyed by the optaId
 * path segment.
 */
package com.cysanix.video.stream.core.service

import com.cysanix.video.stream.core.models.StreamLiveCoverageResponse
import com.cysanix.video.stream.core.models.StreamVideosResponse

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface StreamVideoService {
    /**
     * A null free argument leaves the free filter out of the request, while offset, page and limit
     * are always sent.
     */
    @GET("v1/club/{optaId}/videos")
    fun getVideos(
        @Path(value = "optaId") optaId: String,
        @Query("offset") offset: Int,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("free") free: Boolean? = null
    ): Single<StreamVideosResponse>

    /**
     * The fixed type query stays part of the path template, and Retrofit appends location after
     * it.
     */
    @GET("v1/club/{optaId}/islive?type=video,audio")
    fun getLiveCoverageDetails(
        @Path(value = "optaId") optaId: String,
        @Query("location") location: String
    ): Single<StreamLiveCoverageResponse>
}
