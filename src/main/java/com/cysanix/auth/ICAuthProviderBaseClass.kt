/*
 * Keeps one provider's session in a SharedPreferences file that the subclass supplies, storing a
 * token, a username and password, a provider name and free-form metadata keys. Subclasses supply
 * login, socialLogin, getFanScoreToken and tokenType. getToken returns the stored token while
 * isJwtValid accepts it; otherwise it calls refreshToken, which replays the stored credentials
 * through the subclass's login. Every write uses apply(), so it is queued and not on disk when the
 * call returns, and logout empties the whole file.
 */
package com.cysanix.auth

import android.content.SharedPreferences
import com.cysanix.auth.common.LoginResponse
import com.cysanix.auth.common.RequiredCredentialsException
import com.cysanix.auth.common.TokenType
import com.cysanix.auth.common.isJwtValid
import com.cysanix.auth.providers.ICAuthProvider
import com.cysanix.auth.providers.belralin.model.FanScoreLinkResponse
import com.cysanix.auth.social.ICAuthSocialProvider
import com.cysanix.auth.social.SocialLoginResponse
import io.reactivex.Completable
import io.reactivex.Single

abstract class ICAuthProviderBaseClass {

    abstract val sharedPrefs: SharedPreferences

    abstract fun login(username: String, password: String): Single<LoginResponse>

    abstract fun socialLogin(response: SocialLoginResponse): Single<LoginResponse>

    abstract fun getFanScoreToken(
        token: String, deviceId: String, optaId: String
    ): Single<FanScoreLinkResponse>

    abstract val tokenType: TokenType

    /**
     * clear() wipes every key in this file, including the provider name and any values written
     * through setMetadata.
     */
    open fun logout(): Completable = Completable.create {
        // Forget both token and credentials
        sharedPrefs.edit().clear().apply()
        it.onComplete()
    }

    /**
     * A missing key and a token that isJwtValid rejects both lead to refreshToken. The refreshed
     * token is not written back here, so until setToken is called, each getToken call logs in
     * again.
     */
    open fun getToken(): Single<String> = when {
        sharedPrefs.contains(PREF_TOKEN) -> {
            sharedPrefs
                .getString(PREF_TOKEN, "")
                .takeIf { token: String? -> isJwtValid(token) }
                ?.let { Single.just(it) }
                ?: refreshToken().map { it.token }
        }
        else -> refreshToken().map { it.token }
    }

    /**
     * Returns the stored token without checking it, or null if none is stored.
     */
    open fun getLastToken(): String? {
        return sharedPrefs.getString(PREF_TOKEN, null)
    }

    open fun setCredentials(username: String, password: String,
                               provider: ICAuthProvider) {
        sharedPrefs.edit()
            .putString(PREF_PROVIDER, provider.name)
            .putString(PREF_USERNAME, username)
            .putString(PREF_PASSWORD, password)
            .apply()
    }

    open fun setSocialProvider(provider: ICAuthSocialProvider) {
        sharedPrefs.edit().putString(PREF_PROVIDER, provider.providerName)
                .apply()
    }

    open fun setToken(token: String) {
        sharedPrefs
                .edit()
                .putString(PREF_TOKEN, token)
                .apply()
    }

    /**
     * Both keys must be present. If only the username was saved, the result is null and
     * refreshToken fails with RequiredCredentialsException.
     */
    open fun getCredentials(): Pair<String, String>? = when {
        sharedPrefs.contains(PREF_USERNAME) &&
                sharedPrefs.contains(PREF_PASSWORD) ->
            Pair(
                    sharedPrefs.getString(PREF_USERNAME, "") ?: throw IllegalArgumentException("Required value was null."),
                    sharedPrefs.getString(PREF_PASSWORD, "") ?: throw IllegalArgumentException("Required value was null.")
            )
        else -> null
    }

    /**
     * A missing credential is reported as an error Single rather than a thrown exception, so
     * callers handle it in onError.
     */
    open fun refreshToken(): Single<LoginResponse> = getCredentials()?.let {
        login(it.first, it.second)
    } ?: Single.error(RequiredCredentialsException())

    /**
     * Returns an empty string when the key was never set.
     */
    open fun getMetadata(key: String) = sharedPrefs.getString(key, "")

    open fun setMetadata(key: String, value: String) {
        sharedPrefs.edit().putString(key, value).apply()
    }

    companion object {
        private const val PREF_TOKEN = "prefToken"
        private const val PREF_USERNAME = "prefUsername"
        private const val PREF_PASSWORD = "prefPassword"
        private const val PREF_PROVIDER = "prefProvider"
    }
}
