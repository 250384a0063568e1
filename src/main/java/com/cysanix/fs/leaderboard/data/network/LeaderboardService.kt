/*
 * Declares three Retrofit GET calls that fetch leaderboard rankings for a client, season and
 * competition, narrowed to a month, a round, or the whole season. Each call passes the
 * Authorization header value unchanged, fills the path segments, and sends start and end as query
 * parameters bounding the page. Each returns an RxJava Single of a FanScoreResponse whose data is
 * a LeaderboardRankingsNetworkModel.
 */
package com.cysanix.fs.leaderboard.data.network

import com.cysanix.fs.leaderboard.data.network.model.FanScoreResponse
import com.cysanix.fs.leaderboard.data.network.model.LeaderboardRankingsNetworkModel
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface LeaderboardService {
    /**
     * Month-scoped rankings, with monthId placed into the URL path as given.
     */
    @GET("/v1/clients/{clientId}/leaderboards/season/{seasonId}/competition/{compId}/month/{monthId}")
    fun getMonthLeaderboard(
            @Header("Authorization") bearerToken: String,
            @Path("clientId") clientId: String,
            @Path("seasonId") seasonId: String,
            @Path("compId") compId: String,
            @Path("monthId") monthId: String,
            @Query("start") start: Int,
            @Query("end") end: Int
                            ): Single<FanScoreResponse<LeaderboardRankingsNetworkModel>>

    @GET("/v1/clients/{clientId}/leaderboards/season/{seasonId}/competition/{compId}/round/{roundId}")
    fun getRoundLeaderboard(
            @Header("Authorization") bearerToken: String,
            @Path("clientId") clientId: String,
            @Path("seasonId") seasonId: String,
            @Path("compId") compId: String,
            @Path("roundId") roundId: String,
            @Query("start") start: Int,
            @Query("end") end: Int
                           ): Single<FanScoreResponse<LeaderboardRankingsNetworkModel>>

    /**
     * Unlike the month and round paths, this one ends in a slash after the competition id.
     */
    @GET("/v1/clients/{clientId}/leaderboards/season/{seasonId}/competition/{compId}/")
    fun getSeasonLeaderboard(
            @Header("Authorization") bearerToken: String,
            @Path("clientId") clientId: String,
            @Path("seasonId") seasonId: String,
            @Path("compId") compId: String,
            @Query("start") start: Int,
            @Query("end") end: Int
    ): Single<FanScoreResponse<LeaderboardRankingsNetworkModel>>
}
