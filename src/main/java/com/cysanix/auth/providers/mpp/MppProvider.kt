/*
 * Auth provider that logs in through MppLoginService with a username and password. On success it
 * stores the credentials under ICAuthProvider.MPP and saves the returned token through the base
 * class. Social login and FanScore token requests throw UnsupportedOperationException as soon as
 * they are called.
 */
package com.cysanix.auth.providers.mpp

import android.content.SharedPreferences
import com.cysanix.auth.ICAuthProviderBaseClass
import com.cysanix.auth.common.LoginResponse
import com.cysanix.auth.common.TokenType
import com.cysanix.auth.providers.ICAuthProvider
import com.cysanix.auth.providers.belralin.model.FanScoreLinkResponse
import com.cysanix.auth.social.SocialLoginResponse
import io.reactivex.Single

class MppProvider(
    private val service: MppLoginService,
    override val sharedPrefs: SharedPreferences,
    override val tokenType: TokenType
) : ICAuthProviderBaseClass() {

    override fun login(username: String, password: String): Single<LoginResponse> {
        // The final map passes the response on unchanged and only widens MppLoginResponse to the
        // LoginResponse return type.
        return service.login(MppLoginBody(username, password))
            .doOnSuccess { response ->
                setCredentials(username, password, ICAuthProvider.MPP)
                // Both writes run only on success, before subscribers get the response; on an
                // error nothing is stored.
                setToken(response.token)
            }.map { it }
    }

    override fun socialLogin(response: SocialLoginResponse): Single<LoginResponse> {
        throw UnsupportedOperationException()
    }

    override fun getFanScoreToken(token: String, deviceId: String, optaId: String): Single<FanScoreLinkResponse> {
        throw UnsupportedOperationException()
    }
}
