package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.networking.annotations.AuthNeeded
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import retrofit2.Invocation

/**
 * This request authenticator attempts to refresh token for failed requests
 * The authenticator applies only for requests annotated with [AuthNeeded]
 */
internal class AuthTokenAuthenticator : Authenticator {

    /**
     * OkHttp calls this after an authentication challenge; returning a request retries it, while
     * returning null delivers the failed response unchanged.
     */
    override fun authenticate(route: Route?, response: Response): Request? {

        // get the request tags
        val invocation = response.request.tag(Invocation::class.java)

        // check is auth need for this request according to 'AuthNeeded' annotation.
        val authNeeded = invocation?.method()?.getAnnotation(AuthNeeded::class.java)
        if (AuthNeededChecker.isAuthNeeded(authNeeded)) {
            // try to refresh token if needed
            val newToken = AuthManager.refreshTokenAndLock().first

            return if (newToken != null) {
                response.request.newBuilder().header("Authorization", "Bearer $newToken").build()
            } else {

                // refresh token failed, just return null and send request as failed
                null
            }
        }
        // Requests without the annotation or without a Retrofit invocation tag are never retried.
        return null
    }
}

/** A request needs a token when its API method carries [AuthNeeded]. */
internal object AuthNeededChecker {
    fun isAuthNeeded(authNeeded: AuthNeeded?) = authNeeded != null
}
