/*
 * Fetches the file at a caller-given path or URL with a Retrofit GET and emits the raw body once
 * as a Single.
 */
package com.cysanix.bridge.core.data

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Url

internal interface BridgeFontService {

    @GET
    fun getFont(@Url fontPath: String): Single<ResponseBody>
}
