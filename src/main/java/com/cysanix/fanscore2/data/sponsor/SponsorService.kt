/*
 * Retrofit interface with two GET calls that return sponsor JSON as an Observable, one from the
 * predictors folder and one from the motm folder.
 */
package com.cysanix.fanscore2.data.sponsor

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Path

interface SponsorService {

    /**
     * Passing "abc" requests fanscore/sponsors/predictors/abc.json relative to the base URL.
     */
    @GET("fanscore/sponsors/predictors/{filename}.json")
    fun getSponsors(@Path("filename") filename: String): Observable<SponsorModel>

    @GET("fanscore/sponsors/motm/{filename}.json")
    fun getMotmSponsors(@Path("filename") filename: String): Observable<SponsorModel>
}
