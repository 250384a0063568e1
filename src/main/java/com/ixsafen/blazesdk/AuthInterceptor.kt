/*
 * Adds a User-Agent header to every outgoing call and reads the annotations of the Retrofit method
 * behind the request. For AuthNeeded methods it adds a Bearer token from AuthManager, refreshing
 * the token when it is missing and waiting for a refresh already under way. If the current user
 * changes during the call, it throws RequestBelongsToDifferentUserException. For GzipNeeded
 * methods it compresses a body that is not already encoded.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.networking.annotations.AuthNeeded

import kotlinx.coroutines.runBlocking

import okhttp3.Interceptor
import okhttp3.Response

import retrofit2.Invocation

/**
 * Interceptor for adding authentication tokens to network requests.
 */
internal class AuthInterceptor : Interceptor {

    /**
     * Intercepts the outgoing network request and adds authentication tokens if required.
     *
     * @param chain The chain of interceptors for the request.
     * @return The response after adding authentication headers.
     */


    override fun intercept(chain: Interceptor.Chain): Response {

        val requestBuilder =
            chain.request().newBuilder().header("User-Agent", UserAgentProvider.buildUserAgent())

        val initialRequest = requestBuilder.build()
        // Retrofit attaches the Invocation as a tag. A request built without Retrofit has none, so
        // both flags are false and it goes out with only the User-Agent.
        val invocation = initialRequest.tag(Invocation::class.java)
        val hasAuthAnnotation =
            invocation?.method()?.getAnnotation(AuthNeeded::class.java) != null
        val needsGzip =
            invocation?.method()?.getAnnotation(GzipNeeded::class.java) != null
        if (hasAuthAnnotation) {
            // Read before any token work, so that a user switch during the refresh or the call can
            // be detected afterwards.
            val initialUserId = AuthManager.currentUserId()

            val authToken = AuthManager.accessToken()

            if (authToken.isNullOrEmpty()) {
                // Only the token half of the returned pair is used. If it is null, execution falls
                // through to the waiting and rereading below.
                val newToken = AuthManager.refreshTokenAndLock().first
                if (newToken != null) {
                    val authorizedRequest = initialRequest.newBuilder().header("Authorization", "Bearer $newToken").build()
                    if (initialUserId != AuthManager.currentUserId()) {
                        throw RequestBelongsToDifferentUserException(
                            BlazeResultUtils.createErrorResult(
                                ErrorDomain.USER_MANAGEMENT,
                                ErrorCode.REQUEST_BELONGS_TO_DIFFERENT_USER
                            ).toString()
                        )
                    }
                    return chain.proceed(authorizedRequest)
                }
            }

            // Blocks this OkHttp thread until the awaiter returns, so the token read next is the
            // refreshed one.
            if (AuthManager.isRefreshing.get()) {
                runBlocking { SharedFlowFirstAwaiter().invoke() }
            }

            AuthManager.accessToken()?.let {
                return chain.proceed(initialRequest.newBuilder().header("Authorization", "Bearer $it").build()).also {
                    if (initialUserId != AuthManager.currentUserId()) {
                        // Closed before throwing so the response's resources are released.
                        it.close()
                        throw RequestBelongsToDifferentUserException(
                            BlazeResultUtils.createErrorResult(
                                ErrorDomain.USER_MANAGEMENT,
                                ErrorCode.REQUEST_BELONGS_TO_DIFFERENT_USER
                            ).toString()
                        )
                    }
                }
            }
        }
        // An existing Content-Encoding header means the body is already encoded, so it is not
        // compressed twice.
        if (needsGzip && initialRequest.body != null && initialRequest.header("Content-Encoding") == null) {
            return chain.proceed(initialRequest
                .newBuilder()
                .header("Content-Encoding", "gzip")
                .method(
                    initialRequest.method,
                    initialRequest.body?.let { body ->
                        GzipRequestBody(body)
                    }).build())
        } else {
            return chain.proceed(initialRequest)
        }
    }
}
