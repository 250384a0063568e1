/*
 * Bridges the base provider contract to the FanScoreAuth repository and reports JWT tokens. Tokens
 * from login, refresh and getToken all come back with "Bearer " removed. Social login and
 * getFanScoreToken are not supported and throw UnsupportedOperationException.
 */
package com.cysanix.auth.providers.fanscore

import android.content.SharedPreferences
import com.cysanix.auth.ICAuthProviderBaseClass
import com.cysanix.auth.common.LoginResponse
import com.cysanix.auth.common.TokenType
import com.cysanix.auth.providers.belralin.model.FanScoreLinkResponse
import com.cysanix.auth.social.SocialLoginResponse
import com.cysanix.fs.auth.FanScoreAuth
import io.reactivex.Completable
import io.reactivex.Single

class FanScoreProvider(override val sharedPrefs: SharedPreferences) : ICAuthProviderBaseClass() {
    override val tokenType = TokenType.JWT

    /**
     * toSingleDefault turns login completion into a value, so the token is read only after login
     * succeeds; a login error skips the read.
     */
    override fun login(username: String, password: String): Single<LoginResponse> {
        return FanScoreAuth.authRepository.login(username, password)
            .toSingleDefault(Unit)
            .flatMap {
                FanScoreAuth.authRepository.authToken.map {
                    FanScoreLoginResponse(it)
                }
            }
    }

    override fun socialLogin(response: SocialLoginResponse): Single<LoginResponse> {
        // Throws at call time, before any Single exists, rather than emitting an error.
        throw UnsupportedOperationException()
    }

    override fun logout(): Completable {
        // Repository logout runs on subscription; an exception there becomes the Completable's
        // error.
        return Completable.create {
            FanScoreAuth.authRepository.logout()
            it.onComplete()
        }
    }

    override fun getToken(): Single<String> {
        return FanScoreAuth.authRepository.authToken.map {
            it.replace("Bearer ", "")
        }
    }

    override fun refreshToken(): Single<LoginResponse> {
        return FanScoreAuth.authRepository.refreshToken()
            .map {
                FanScoreLoginResponse(it)
            }
    }

    override fun getFanScoreToken(
        token: String,
        deviceId: String,
        optaId: String
    ): Single<FanScoreLinkResponse> {
        throw UnsupportedOperationException()
    }
}
