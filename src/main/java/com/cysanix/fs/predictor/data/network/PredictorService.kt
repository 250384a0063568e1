/*
 * Retrofit interface for a versioned REST API that returns each response as an RxJava Single.
 * Every path starts with the client id. Question and user lookups are further narrowed by season
 * and competition. The user-summary and answer calls take the Authorization header as a per-call
 * argument. Every payload comes wrapped in FanScoreResponse or FanScoreListResponse, which pair a
 * status string with the data.
 */
package com.cysanix.fs.predictor.data.network

import com.cysanix.fs.predictor.data.network.model.AnswerNetworkModel
import com.cysanix.fs.predictor.data.network.model.AnswerRequestBody
import com.cysanix.fs.predictor.data.network.model.FanScoreListResponse
import com.cysanix.fs.predictor.data.network.model.FanScoreResponse
import com.cysanix.fs.predictor.data.network.model.FanScoreUserNetworkModel
import com.cysanix.fs.predictor.data.network.model.FanscoreMetaDataModel
import com.cysanix.fs.predictor.data.network.model.QuestionNetworkModel
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PredictorService {
    @GET("v1/clients/{clientId}")
    fun getMetadata(@Path("clientId") clientId: String): Single<FanScoreResponse<FanscoreMetaDataModel>>

    /**
     * The active flag defaults to true only through Kotlin's default argument, so Retrofit still
     * receives a value and always sends the active query parameter.
     */
    @GET("v1/clients/{clientId}/questions/season/{seasonId}/competition/{competitionId}")
    fun getQuestions(
        @Path("clientId") clientId: String,
        @Path("seasonId") seasonId: String,
        @Path("competitionId") compId: String,
        @Query("active") active: Boolean = true
    ): Single<FanScoreListResponse<QuestionNetworkModel>>

    @GET("v1/clients/{clientId}/users/{userId}/season/{seasonId}/competition/{competitionId}")
    fun getUserSummary(
        @Header("Authorization") bearerToken: String,
        @Path("clientId") clientId: String,
        @Path("userId") userId: String,
        @Path("seasonId") seasonId: String,
        @Path("competitionId") compId: String
    ): Single<FanScoreResponse<FanScoreUserNetworkModel>>

    /**
     * Uses the same URL template as getUserSummary but parses data as a list of users, so only one
     * of the two matches a given server response.
     */
    @GET("v1/clients/{clientId}/users/{userId}/season/{seasonId}/competition/{competitionId}")
    fun getUsersSummary(
        @Header("Authorization") bearerToken: String,
        @Path("clientId") clientId: String,
        @Path("userId") userId: String,
        @Path("seasonId") seasonId: String,
        @Path("competitionId") compId: String
    ): Single<FanScoreResponse<List<FanScoreUserNetworkModel>>>

    /**
     * The bearerToken string is sent as the Authorization header exactly as given, so callers
     * supply any scheme prefix themselves.
     */
    @POST("v1/clients/{clientId}/questions/{questionId}/answer")
    fun postAnswer(
        @Header("Authorization") bearerToken: String,
        @Path("clientId") clientId: String,
        @Path("questionId") questionId: String,
        @Body answerRequestBody: AnswerRequestBody
    ): Single<FanScoreResponse<AnswerNetworkModel>>
}
