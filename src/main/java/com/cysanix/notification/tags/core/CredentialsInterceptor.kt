/*
 * Adds API key, realm and app id headers from one credentials object to each request passing
 * through the OkHttp chain.
 */
package com.cysanix.notification.tags.core

import okhttp3.Interceptor
import okhttp3.Response

internal class CredentialsInterceptor(
    private val credentials: NotificationTagsCredentials
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader appends rather than replaces, so a request already carrying one of these names
        // sends both values.
        val newRequest = chain.request().newBuilder()
            .addHeader(API_KEY_HEADER, credentials.apiKey)
            .addHeader(REALM_HEADER, credentials.realm)
            .addHeader(APP_HEADER, credentials.app)
            .build()

        return chain.proceed(newRequest)
    }

    private companion object {
        const val API_KEY_HEADER = "X-API-KEY"
        const val REALM_HEADER = "X-REALM"
        const val APP_HEADER = "X-APP-ID"
    }
}
