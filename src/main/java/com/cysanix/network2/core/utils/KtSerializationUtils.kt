/*
 * Builds Retrofit converter factories that read and write request and response bodies with a
 * kotlinx.serialization Json parser. A shared default is built once from defaultKtParser.
 */
package com.cysanix.network2.core.utils

import com.cysanix.utils.json.defaultKtParser
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Converter

val defaultKtConverterFactory: Converter.Factory = ktConverterFactory(defaultKtParser)

fun ktConverterFactory(parser: Json): Converter.Factory {
    // This media type is the content type the factory sets on the request bodies it writes.
    val contentType = "application/json".toMediaType()
    return parser.asConverterFactory(contentType)
}
