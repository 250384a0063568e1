/*
 * Retrofit endpoint that requests prizes/{clientId}.json relative to the base URL and emits a
 * single ApiPrizes.
 */
package com.cysanix.fs.settings.data.prizes.network

import com.cysanix.fs.settings.data.prizes.model.ApiPrizes

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path

interface PrizesService {
    @GET("prizes/{clientId}.json")
    fun getPrizes(@Path("clientId") clientId: String): Single<ApiPrizes>
}
