/*
 * Declares the Retrofit endpoints for reading polls and, with an Authorization header, for posting
 * an answer or listing answers. Each call returns a Single that emits one parsed response or an
 * error.
 */
package com.cysanix.fanscore2.data.polls

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PollsService {
    /**
     * Retrofit drops null query parameters, so when the optional ones keep their defaults only
     * clientId is sent.
     */
    @GET("v1/polls")
    fun getPolls(
        @Query("sourceId") sourceId: String? = null,
        @Query("clientId") clientId: String,
        @Query("cache") invalidateCache: String? = null,
        @Query("tags") tags: String? = null
    ): Single<PollsResponse>

    @GET("v1/polls/{id}")
    fun getPoll(
        @Path("id") pollId: String,
        @Query("sourceId") sourceId: String? = null,
        @Query("clientId") clientId: String,
        @Query("cache") invalidateCache: String? = null
    ): Single<PollResponse>

    @POST("v1/polls/{pollId}/answer")
    fun postAnswer(
        @Header("Authorization") bearerToken: String,
        @Path("pollId") pollId: String,
        @Body body: PollAnswerBody
    ): Single<PollPostAnswerResponse>

    @GET("v1/answers")
    fun getPollAnswers(
        @Header("Authorization") bearerToken: String,
        @Query("sourceId") sourceId: String? = null,
        @Query("clientId") clientId: String
    ): Single<PollAnswersResponse>
}
