/*
 * Declares Retrofit endpoints to list polls, fetch one poll and post a vote, with extensions that
 * forward getPolls and getPoll under an authToken parameter name. Each path starts with a slash,
 * so it resolves from the host root and replaces any path in the base URL.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.data.models.BridgeApiPoll
import com.cysanix.bridge.core.data.models.BridgeApiPollAnswer
import com.cysanix.bridge.core.domain.models.BridgePollType
import com.cysanix.network2.core.models.NetworkResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface BridgePollService {

    /**
     * A null clientId, tags, type or fallbackLanguages is omitted. linkedIds goes out unescaped,
     * so it must be encoded beforehand.
     */
    @GET("/v2/polls")
    suspend fun getPolls(
        @Header("Authorization") token: String?,
        @Query("clientId") clientId: String?,
        @Query("tags") tags: String?,
        @Query("linkedIds", encoded = true) linkedIds: String?,
        @Query("type") type: BridgePollType?,
        @Query("page") page: Int? = null,
        @Query("size") size: Int? = null,
        @Query("language") language: String?,
        @Query("fallbackLanguages") fallbackLanguages: List<String>?
    ): NetworkResponse<List<BridgeApiPoll>>

    @GET("/v2/polls/{pollId}")
    suspend fun getPoll(
        @Header("Authorization") token: String?,
        @Path("pollId") pollId: String,
        @Query("language") language: String?,
        @Query("fallbackLanguages") fallbackLanguages: List<String>?
    ): NetworkResponse<BridgeApiPoll>

    /**
     * Returns a raw Retrofit Response rather than a NetworkResponse, so an HTTP error status does
     * not throw and the caller must check it. The token is required, and the converter serializes
     * the answer as the request body.
     */
    @POST("/v1/polls/{pollId}/answer")
    suspend fun voteOnPoll(
        @Header("Authorization") authToken: String,
        @Path("pollId") pollId: String,
        @Body answerBody: BridgeApiPollAnswer
    ): Response<Unit>
}

// getPolls and getPoll under the argument name the repository calls them with.
internal suspend fun BridgePollService.getPolls(
    authToken: String?,
    clientId: String?,
    tags: String?,
    linkedIds: String?,
    type: BridgePollType?,
    page: Int?,
    size: Int?,
    language: String?,
    fallbackLanguages: List<String>?,
) = getPolls(authToken, clientId, tags, linkedIds, type, page, size, language, fallbackLanguages)

/**
 * The types match the member, so only calls that name the authToken argument reach this extension.
 */
internal suspend fun BridgePollService.getPoll(
    authToken: String?,
    pollId: String,
    language: String?,
    fallbackLanguages: List<String>?,
) = getPoll(authToken, pollId, language, fallbackLanguages)
