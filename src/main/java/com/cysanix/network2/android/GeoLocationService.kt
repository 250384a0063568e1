/*
 * Retrofit interface: one suspending GET on the base URL's root returns the country.
 */
package com.cysanix.network2.android

import retrofit2.http.GET

interface GeoLocationService {
    @GET(".")
    suspend fun getCountryCode(): GeoLocationResponse
}
