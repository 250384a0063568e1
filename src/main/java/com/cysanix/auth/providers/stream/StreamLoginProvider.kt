/*
 * Logs a user in by posting credentials through StreamLoginService and turns the reply into a
 * LoginResponse. Login flows through one optional retry, a success hook that saves credentials and
 * the session token, and a check that fails when no session id came back. The session's izSession
 * is then saved as customer id metadata. The shouldRetry flag is shared by every login call on the
 * same instance. Social login and fan score linking are not supported.
 */
package com.cysanix.auth.providers.stream

import android.content.SharedPreferences
import com.cysanix.auth.ICAuthProviderBaseClass
import com.cysanix.auth.common.LoginResponse
import com.cysanix.auth.common.TokenType
import com.cysanix.auth.providers.ICAuthProvider
import com.cysanix.auth.providers.belralin.model.FanScoreLinkResponse
import com.cysanix.auth.social.SocialLoginResponse
import io.reactivex.Single

class StreamLoginProvider(
    private val service: StreamLoginService,
    override val sharedPrefs: SharedPreferences,
    override val tokenType: TokenType
) : ICAuthProviderBaseClass() {


    /**
     * Only ever set to false, so one instance retries at most once over its whole lifetime, not
     * once per login.
     */
    private var shouldRetry = true

    override fun getToken(): Single<String> {
        // The token comes from the base class's refreshToken, and this keeps only its token
        // string.
        return refreshToken()
            .map {
                it.token
            }
    }

    override fun login(username: String, password: String): Single<LoginResponse> {
        return service.login(username, password)
            .flatMap { response ->
                // retry the login once when no customer session was returned
                if (response.customerSession == null && shouldRetry) {
                    // Cleared before the second request, so later logins on this instance with no
                    // session go straight through.
                    shouldRetry = false
                    // Its result skips the retry check and moves on unchanged.
                    service.login(username, password)
                } else {
                    Single.just(response)
                }
            }
            .doOnSuccess { response ->
                onLoginSuccess(response, username, password)
            }
            .map { response ->
                if (response.customerSession?.sessionId.isNullOrEmpty()) {
                    // A null or empty session id fails the Single, but the success hook has
                    // already run by this point.
                    throw Exception("No session returned from server")
                }
                // store the session's izSession as the customer id
                response.customerSession?.let {
                    // When izSession is null, nothing is written and any earlier customer id
                    // stays.
                    it.izSession?.also { sessionId ->
                        setMetadata("prefCustomerId", sessionId)
                    }
                }
                response
            }
    }

    private fun onLoginSuccess(response: StreamLoginResponse, username: String, password: String) {
        if (response.customerSession != null) {
            setCredentials(username, password, ICAuthProvider.STREAM)
            // The null check above keeps the !! from throwing.
            setToken(response.customerSession!!.sessionId)
        }
    }

    override fun socialLogin(response: SocialLoginResponse): Single<LoginResponse> {
        // Throws as soon as it is called instead of returning a failed Single.
        throw UnsupportedOperationException()
    }

    override fun getFanScoreToken(
        token: String,
        deviceId: String,
        optaId: String
    ): Single<FanScoreLinkResponse> {
        throw UnsupportedOperationException()
    }

}
