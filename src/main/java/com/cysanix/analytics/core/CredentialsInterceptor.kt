package com.cysanix.analytics.core

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that adds the CTR analytics realm credentials as request headers
 * to every outgoing analytics API call.
 */
class CredentialsInterceptor(private val credentials: AnalyticsCredentials) : Interceptor {

    companion object {
        /** Header name for the realm API key. */
        const val API_KEY_HEADER = "X-API-KEY"

        /** Header name for the realm identifier. */
        const val REALM_HEADER = "X-REALM"

        /** Header name for the app identifier. */
        const val APP_HEADER = "X-APP-ID"
    }

    /**
     * addHeader appends rather than replaces, so a request that already carries any of these
     * headers is sent with both values. This runs for every call through the client.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
            .newBuilder()
            .addHeader(API_KEY_HEADER, credentials.apiKey)
            .addHeader(REALM_HEADER, credentials.realm)
            .addHeader(APP_HEADER, credentials.app)
            .build()

        return chain.proceed(request)
    }
}
