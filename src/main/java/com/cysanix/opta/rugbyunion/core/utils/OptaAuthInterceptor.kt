package com.cysanix.opta.rugbyunion.core.utils

import com.cysanix.opta.rugbyunion.core.RugbyUnionOpta
import okhttp3.Interceptor
import okhttp3.Response

/**
 * OkHttp interceptor that adds authentication headers to every outgoing request.
 *
 * Credentials are read from [RugbyUnionOpta] at request time.
 *
 * If any of the required credentials is null the request is proceeded without
 * auth headers.
 */
internal object OptaAuthInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val builder = original.newBuilder()

        // Credentials are read on every request, so values set after the client is built still
        // apply.
        val apiKey = RugbyUnionOpta.apiKey
        val appId = RugbyUnionOpta.appId
        val realm = RugbyUnionOpta.realm

        // The three headers are sent together or not at all; if any one is missing, none are
        // added.
        if (apiKey != null && appId != null && realm != null) {
            builder.addHeader("X-API-KEY", apiKey)
                .addHeader("X-APP-ID", appId)
                .addHeader("X-REALM", realm)
        }

        return chain.proceed(builder.build())
    }
}
