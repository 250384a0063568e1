/*
 * Retrofit interface for four league endpoints. Each call takes the Authorization header value
 * exactly as the caller passes it, so the caller supplies any scheme prefix. Each returns an
 * RxJava Single wrapping a LeaguesResponse. Create and update share LeagueRequestBody, join sends
 * only a PIN, and the list call yields many leagues.
 */
package com.cysanix.fs.leagues.data.network

import com.cysanix.fs.leagues.data.model.JoinLeagueRequestBody
import com.cysanix.fs.leagues.data.model.LeagueNetworkModel
import com.cysanix.fs.leagues.data.model.LeagueRequestBody
import com.cysanix.fs.leagues.data.model.LeaguesResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface LeaguesService {

    /**
     * Here clientId travels as a query parameter, unlike getLeagues, where it is a path segment.
     */
    @POST("v1/leagues/create")
    fun createLeague(
        @Header("Authorization") bearerToken: String,
        @Query("clientId") clientId: String,
        @Body leagueRequestBody: LeagueRequestBody
    ): Single<LeaguesResponse<LeagueNetworkModel>>

    @POST("v1/leagues/join")
    fun joinLeague(
        @Header("Authorization") bearerToken: String,
        @Body joinLeagueRequestBody: JoinLeagueRequestBody
    ): Single<LeaguesResponse<LeagueNetworkModel>>

    /**
     * The leagueId value is put into the URL path, and the body carries the new name.
     */
    @PUT("v1/leagues/{leagueId}")
    fun updateLeague(
        @Header("Authorization") bearerToken: String,
        @Path("leagueId") leagueId: String,
        @Body leagueRequestBody: LeagueRequestBody
    ): Single<LeaguesResponse<LeagueNetworkModel>>

    /**
     * Path values are bound by annotation name, not parameter order: compId fills {competitionId}
     * even though clientId comes first in the URL.
     */
    @GET("v1/clients/{clientId}/leagues/competition/{competitionId}/season/{season}")
    fun getLeagues(
        @Header("Authorization") bearerToken: String,
        @Path("competitionId") compId: String,
        @Path("clientId") clientId: String,
        @Path("season") season: String
    ): Single<LeaguesResponse<List<LeagueNetworkModel>>>

}
