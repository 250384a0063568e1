package com.cysanix.fs.bar.core.network

import com.cysanix.fs.bar.core.network.model.BarResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

/**
 * Retrofit interface of the FanScore bar server: the banner and the game it opens for the
 * current season and competition.
 */
interface BarService {
    @GET("v1/clients/{clientId}/bar/season/{seasonId}/competition/{competitionId}")
    fun getBarData(
        @Header("Authorization") token: String,
        @Path("clientId") clientId: String,
        @Path("seasonId") seasonId: String,
        @Path("competitionId") competitionId: String
    ): Single<BarResponse>
}
