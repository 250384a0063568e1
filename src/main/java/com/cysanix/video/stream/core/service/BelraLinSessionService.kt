/*
 * Retrofit interface that POSTs a request body to the session endpoint and returns the parsed
 * session response as an RxJava Single.
 */
package com.cysanix.video.stream.core.service

import com.cysanix.video.stream.core.models.BelraLinSessionRequestBody
import com.cysanix.video.stream.core.models.BelraLinSessionResponse

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST

interface BelraLinSessionService {
    @POST("v1/session")
    fun getSession(
        @Body body: BelraLinSessionRequestBody
    ): Single<BelraLinSessionResponse>
}
