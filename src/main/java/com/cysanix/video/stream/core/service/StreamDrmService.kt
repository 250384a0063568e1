/*
 * Retrofit interface that sends four string values as query parameters to the stats endpoint and
 * returns the parsed response as a Single.
 */
package com.cysanix.video.stream.core.service

import com.cysanix.video.stream.core.models.StreamDrmResponse

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

interface StreamDrmService {
    @GET("v1/stats")
    fun getBlacklisted(
            @Query("userAgent") fakeUserAgent: String,
            @Query("player") fakePlayer: String,
            @Query("heatmap") izSession: String,
            @Query("currentTime") realTime: String
    ): Single<StreamDrmResponse>
}
