/*
 * Retrofit endpoint that asks whether odds may be shown, authorised by an Authorization header
 * passed in by the caller.
 */
package com.cysanix.fs.betting.data.network

import com.cysanix.fs.betting.data.network.model.VerifyOddsResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header

interface VerifyOddsService {

  @GET("v1/odds")
  fun verifyOdds(
    @Header("Authorization") bearerToken: String
  ): Single<VerifyOddsResponse>
}
