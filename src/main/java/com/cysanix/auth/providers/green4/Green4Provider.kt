/*
 * Logs in through Green4LoginService and supplies a token for later requests. login rejects
 * replies without a token, then saves credentials and token through the base class. getToken
 * reuses lastToken while isJwtValid accepts it, otherwise refreshes and saves a new one. Social
 * and fan score logins throw.
 */
package com.cysanix.auth.providers.green4

import android.content.SharedPreferences
import com.cysanix.auth.ICAuthProviderBaseClass
import com.cysanix.auth.lastToken
import com.cysanix.auth.common.LoginResponse
import com.cysanix.auth.common.TokenType
import com.cysanix.auth.common.isJwtValid
import com.cysanix.auth.providers.ICAuthProvider
import com.cysanix.auth.providers.belralin.model.FanScoreLinkResponse
import com.cysanix.auth.social.SocialLoginResponse
import io.reactivex.Single
import timber.log.Timber

class Green4Provider(private val service: Green4LoginService, override val sharedPrefs: SharedPreferences, override val tokenType: TokenType) : ICAuthProviderBaseClass() {

    override fun login(username: String, password: String): Single<LoginResponse> = service.login(username, password)
            .doOnSuccess {
                // A missing JWTToken field deserializes to the empty default and is caught here;
                // throwing inside doOnSuccess fails the Single, skipping both saves below and
                // reaching doOnError.
                if (it.token.isNullOrEmpty()) {
                    throw Exception("Missing or empty token")
                }

                setCredentials(username, password, ICAuthProvider.GREEN4)
                setToken(it.token ?: "")
            }
            .doOnError {
                Timber.e(it)
            }
            .map { it as LoginResponse }

    /**
     * When the cached token fails isJwtValid, refreshToken's token is saved with setToken before
     * being emitted.
     */
    override fun getToken(): Single<String> = if (lastToken.isJwtValid())
            Single.just(lastToken)
        else
            refreshToken()
                .doOnSuccess { setToken(it.token ?: "") }
                .map { it.token }

    /**
     * Throws on call instead of returning a failed Single, so callers get the exception
     * synchronously.
     */
    override fun socialLogin(response: SocialLoginResponse): Single<LoginResponse> {
        throw UnsupportedOperationException("No social login available")
    }

    override fun getFanScoreToken(token: String, deviceId: String, optaId: String): Single<FanScoreLinkResponse> {
        throw UnsupportedOperationException("No fanscore login available")
    }
}
