/*
 * Retrofit interface that fetches a font as a raw body from a full URL.
 */
package com.cysanix.fonts.core

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Url

interface FontService {
    @GET
    suspend fun getFont(@Url fontPath: String): ResponseBody
}
