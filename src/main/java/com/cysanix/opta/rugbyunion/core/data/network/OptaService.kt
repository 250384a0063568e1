/*
 * Declares the Retrofit endpoints of the rugby feed, each returning an RxJava Single of a parsed
 * response. Paths are resolved against the base URL given to Retrofit. Retrofit leaves out any
 * query parameter passed as null, so a null season, round, provider and the like is simply not
 * sent.
 */
package com.cysanix.opta.rugbyunion.core.data.network

import com.cysanix.opta.rugbyunion.core.data.network.model.OptaCommentaryResponse
import com.cysanix.opta.rugbyunion.core.data.network.model.OptaFixtureResponse
import com.cysanix.opta.rugbyunion.core.data.network.model.OptaFixturesMatchDatesResponse
import com.cysanix.opta.rugbyunion.core.data.network.model.OptaFixturesResponse
import com.cysanix.opta.rugbyunion.core.data.network.model.OptaFormResponse
import com.cysanix.opta.rugbyunion.core.data.network.model.OptaTableResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface OptaService {

    @GET("v1/matches/{matchId}")
    fun fixture(@Path("matchId") fixtureId: String,
                @Query("images") images: Boolean,
                @Query("provider") provider: String?): Single<OptaFixtureResponse>

    /**
     * The fixed sort=date query stays in the URL and the annotated parameters are appended after
     * it. For example, from and compId give v1/matches?sort=date&from=...&compId=...; every filter
     * here is nullable.
     */
    @GET("v1/matches?sort=date")
    fun matches(@Query("from") from: String?,
                @Query("to") to: String?,
                @Query("compId") compId: String?,
                @Query("season") season: Int?,
                @Query("round") roundId: Int?,
                @Query("status") status: String?,
                @Query("teamId") teamId: String?,
                @Query("images") images: Boolean,
                @Query("provider") provider: String?): Single<OptaFixturesResponse>

    /**
     * Completed matches for one team and competition, newest first through sort=-date.
     */
    @GET("v1/matches?status=result&sort=-date")
    fun teamResults(@Query("teamId") teamId: String,
                    @Query("compId") compId: String,
                    @Query("season") season: Int?,
                    @Query("images") images: Boolean,
                    @Query("provider") provider: String?): Single<OptaFixturesResponse>

    /**
     * Upcoming and in-progress matches for one team, sent as a single comma-joined status value
     * with no sort given.
     */
    @GET("v1/matches?status=fixture,live")
    fun teamFixtures(@Query("teamId") teamId: String,
                     @Query("compId") compId: String,
                     @Query("season") season: Int?,
                     @Query("images") images: Boolean,
                     @Query("provider") provider: String?): Single<OptaFixturesResponse>

    @GET("v1/matches/{matchId}/commentary")
    fun fixtureCommentary(@Path("matchId") fixtureId: String,
                          @Query("provider") provider: String?): Single<OptaCommentaryResponse>

    @GET("v1/form/{teamId}")
    fun form(@Path("teamId") teamId: String,
             @Query("compId") compId: String,
             @Query("season") season: Int?,
             @Query("provider") provider: String?): Single<OptaFormResponse>

    @GET("v1/matchdates")
    fun matchDates(@Query("compId") compId: String,
                   @Query("season") season: Int?,
                   @Query("provider") provider: String?): Single<OptaFixturesMatchDatesResponse>

    /**
     * The competition id here is an Int path segment, unlike the String compId query used by the
     * other calls.
     */
    @GET("v1/tables/{competitionId}")
    fun table(@Path("competitionId") competitionId: Int,
              @Query("season") season: Int?,
              @Query("images") images: Boolean,
              @Query("provider") provider: String?): Single<OptaTableResponse>

}
