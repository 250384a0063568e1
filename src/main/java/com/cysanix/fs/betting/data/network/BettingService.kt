/*
 * Retrofit endpoint that fetches odds for a client's markets as an RxJava Single.
 */
package com.cysanix.fs.betting.data.network

import com.cysanix.fs.betting.data.network.model.OddsResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface BettingService {

  /**
   * Placeholders bind by name, not by argument order.
   */
  @GET("v1/odds/{client}/opta/{marketIds}")
  fun getOdds(
    @Path("marketIds") marketIds: String,
    @Path("client") client: String
  ): Single<OddsResponse>
}
