/*
 * Signs users in to SportsAlliance through SportsAllianceLoginService and turns the replies into
 * the shared auth response types. Password and social login record how the user signed in and
 * store the returned access token inside doOnSuccess. That state changes only when a request
 * succeeds, and it changes before the response data is emitted. The fan-score exchange only
 * reshapes its reply.
 */
package com.cysanix.auth.providers.sportsAlliance

import android.content.SharedPreferences
import com.cysanix.auth.ICAuth
import com.cysanix.auth.ICAuthProviderBaseClass
import com.cysanix.auth.token
import com.cysanix.auth.common.LoginResponse
import com.cysanix.auth.common.TokenType
import com.cysanix.auth.providers.ICAuthProvider
import com.cysanix.auth.providers.belralin.model.FanScoreLinkResponse
import com.cysanix.auth.social.SocialLoginResponse
import io.reactivex.Single

internal class SportsAllianceProvider(
        private val service: SportsAllianceLoginService,
        override val sharedPrefs: SharedPreferences,
        override val tokenType: TokenType) : ICAuthProviderBaseClass() {

    override fun login(username: String, password: String): Single<LoginResponse> {
        // The device id is sent as the phone id and the Opta id as the club id
        return service.login(SportsAllianceLoginRequest(username, password, ICAuth.deviceId ?: "", ICAuth.optaId
                ?: "")).doOnSuccess {
            // The saved credentials are tagged with the SPORTS_ALLIANCE provider, and token here
            // is the imported extension property.
            setCredentials(username, password, ICAuthProvider.SPORTS_ALLIANCE)
            token = it.data.accessToken
        }.map { it.data }
    }

    override fun socialLogin(response: SocialLoginResponse): Single<LoginResponse> {
        return service.socialLogin(ICAuth.optaId ?: "",
                response.firstName,
                response.surname,
                response.email,
                response.socialProvider.providerName,
                response.providerKey,
                response.accessToken).doOnSuccess {
            // Only the social provider is recorded, because this path never receives a password.
            setSocialProvider(response.socialProvider)
            token = it.data.accessToken
        }.map { it.data }
    }

    /**
     * The token parameter shadows the token property, and this method leaves the stored token
     * unchanged.
     */
    override fun getFanScoreToken(token: String, deviceId: String, optaId: String): Single<FanScoreLinkResponse> {
        return service.loginToFanScore(SportsAllianceFanScoreLoginRequest(token, deviceId, optaId)).map {
            // Copies the six response fields one to one, in constructor order.
            return@map FanScoreLinkResponse(
                    it.data.accessToken,
                    it.data.tokenType,
                    it.data.refreshToken,
                    it.data.expiresIn,
                    it.data.scope,
                    it.data.jti)
        }
    }
}
