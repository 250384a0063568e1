/*
 * Retrofit interface that fetches a session for an entry id, optionally sending a JWT and a
 * session id.
 */
package com.cysanix.video.stream.core.service

import com.cysanix.video.stream.core.models.SessionResponse

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

interface SessionService {
    /**
     * Retrofit omits a query parameter whose value is null, so the defaults send only entryid.
     */
    @GET("v1/session/ksession")
    fun getSession(
        @Query("entryid") entryid: String,
        @Query("apijwttoken") jwt: String? = null,
        @Query("apisessionid") sessionId: String? = null
    ): Single<SessionResponse>
}
