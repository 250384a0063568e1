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


    private var shouldRetry = true

    override fun getToken(): Single<String> {
        return refreshToken()
            .map {
                it.token
            }
    }

    override fun login(username: String, password: String): Single<LoginResponse> {
        return service.login(username, password)
            .doOnSuccess { response ->
                onLoginSuccess(response, username, password)
            }
            .map { response ->
                if (response.customerSession?.sessionId.isNullOrEmpty()) {
                    Exception("No session returned from server")
                }
                // store the session's izSession as the customer id
                response.customerSession?.let {
                    it.izSession?.also { sessionId ->
                        setMetadata("prefCustomerId", sessionId)
                    }
                }
                response
            }
    }

    private fun onLoginSuccess(response: StreamLoginResponse, username: String, password: String) {
        if (response.customerSession == null) {
            // retry the login once when no customer session was returned
            if (shouldRetry) {
                login(username, password)
                shouldRetry = false
            }
        } else {
            setCredentials(username, password, ICAuthProvider.STREAM)
            setToken(response.customerSession!!.sessionId)
        }
    }

    override fun socialLogin(response: SocialLoginResponse): Single<LoginResponse> {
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
