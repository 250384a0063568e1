/*
 * Manages the user's account tokens against a remote auth service, stores each token it receives
 * in TokenStorage, and publishes sign-in state through two BehaviorSubjects. Login, register,
 * refresh and anonymous-token requests are grant-type calls on authService that pass through
 * handleFanScoreServerResponse and store the returned token on success. The token getters read
 * storage first. An expired token triggers refreshToken, a present one becomes a "Bearer ..."
 * header, and a missing one yields either an empty string or a newly fetched anonymous token.
 * Calls that need a header chain getAuthToken into the service request.
 */
package com.cysanix.fs.auth.data

import android.app.Application

import com.auth0.android.jwt.JWT
import com.belralin.icutils.utils.Installation
import com.cysanix.fs.auth.FanScoreAuth
import com.cysanix.fs.auth.data.model.ChangeEmailRequestBody
import com.cysanix.fs.auth.data.model.ChangePasswordRequestBody
import com.cysanix.fs.auth.data.model.ForgotPasswordRequestBody
import com.cysanix.fs.auth.data.model.TokenResponse
import com.cysanix.fs.auth.data.network.AuthService
import com.cysanix.fs.auth.data.storage.TokenStorage
import com.cysanix.fs.auth.domain.PublicUserProfile

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

import java.time.LocalDateTime
import java.time.ZoneId

import retrofit2.HttpException

/**
 * Only the anonymous-token, email, password and public-user requests apply ioScheduler and
 * uiScheduler here. Login, register, refresh, reset and resend run on whatever scheduler the
 * caller uses.
 */
class AuthRepository(private val context: Application,
                              private val authService: AuthService,
                              private val tokenStorage: TokenStorage,
                              private val languageSource: FanScoreAuth.LanguageSource,
                              private val ioScheduler: Scheduler,
                              private val uiScheduler: Scheduler
) {

    companion object {
        private const val GRANT_TYPE_PASSWORD = "password"
        private const val GRANT_TYPE_REGISTER = "register"
        private const val GRANT_TYPE_REFRESH = "refresh_token"
        private const val GRANT_TYPE_ANON = "anonymous"
    }

    /**
     * Seeded in init from the stored token. It is set to true by login, registerAccount and
     * setToken, and to false by logout, which includes a refresh that fails with an HTTP error.
     */
    private val userIsSignedIn: BehaviorSubject<Boolean> = BehaviorSubject.create()

    /**
     * Has no initial value, so subscribers receive nothing until registerAccount succeeds and
     * emits true.
     */
    private val userSignedUp: BehaviorSubject<Boolean> = BehaviorSubject.create()

    init {
        val token = tokenStorage.getStoredToken()
        // A missing token or an anonymous token both count as signed out.
        userIsSignedIn.onNext(token?.isAnonymous?.not() ?: false)
    }

    fun login(email: String, password: String): Completable {
        return authService.login(GRANT_TYPE_PASSWORD,
                FanScoreAuth.clientId,
                email,
                password,
                Installation.id(context.filesDir))
                .handleFanScoreServerResponse()
                .doOnSuccess {
                    // Storing first means any observer that reacts to the emission and reads
                    // tokenStorage finds the new token.
                    tokenStorage.storeToken(it)
                    userIsSignedIn.onNext(true)
                }
                .ignoreElement()
    }

    fun resendVerificationEmail(): Completable {
        // Falls back to an anonymous token, so this also works before sign-in. Only the success or
        // failure of the resend reaches the caller.
        return getAuthTokenOrAnonToken()
                .flatMap {
                    authService.resendVerification(it)
                }
                .ignoreElement()
    }

    fun resetPassword(email: String): Completable {
        return authService.forgotPassword(ForgotPasswordRequestBody(email), FanScoreAuth.clientId)
                .handleFanScoreServerResponse()
                .ignoreElement()
    }

    fun isEmailVerified(): Boolean {
        // With no stored token this reports false.
        return tokenStorage.getStoredToken()?.isEmailVerified ?: false
    }

    /**
     * The JvmName keeps this getter from clashing on the JVM with the getAuthToken() function of
     * the same signature.
     */
    val authToken: Single<String> @JvmName("authTokenSingle") get() = getAuthToken()

    val authTokenOrAnonToken: Single<String> @JvmName("authTokenOrAnonTokenSingle") get() = getAuthTokenOrAnonToken()

    fun getAuthToken(): Single<String> {
        val token = tokenStorage.getStoredToken()
        return when {
            // refreshToken reads the stored refresh token itself, so the expired token object is
            // not passed on.
            token?.isExpired == true -> {
                refreshToken()
            }
            token != null -> {
                Single.just("Bearer ${token.accessToken}")
            }
            else -> {
                // With no stored token, callers such as updateEmail send this empty string
                // unchanged as the header.
                Single.just("")
            }
        }
    }

    fun getAuthTokenOrAnonToken(): Single<String> {
        val token = tokenStorage.getStoredToken()
        return when {
            token?.isExpired == true -> {
                refreshToken()
            }
            token != null -> {
                Single.just("Bearer ${tokenStorage.getStoredToken()?.accessToken}")
            }
            else -> {
                // The anonymous token is stored, so later calls take the token != null branch.
                // userIsSignedIn is not touched, which matches init treating anonymous tokens as
                // signed out.
                authService.getAnonymousToken(GRANT_TYPE_ANON,
                        FanScoreAuth.clientId,
                        Installation.id(context.filesDir),
                        languageString)
                        .handleFanScoreServerResponse()
                        .subscribeOn(ioScheduler)
                        .observeOn(uiScheduler)
                        .doOnSuccess { tokenResponse ->
                            tokenStorage.storeToken(tokenResponse)
                        }
                        .map {
                            "Bearer ${it.accessToken}"
                        }
            }
        }
    }

    fun registerAccount(email: String,
                        password: String,
                        source: String = FanScoreAuth.registerSource,
                        type: String = FanScoreAuth.registerType,
                        platform: String = FanScoreAuth.registerPlatform): Completable {
        return authService.register(
                grantType = GRANT_TYPE_REGISTER,
                client_id = FanScoreAuth.clientId,
                username = email,
                password = password,
                installationId = Installation.id(context.filesDir),
                refreshToken = tokenStorage.getStoredToken()?.accessToken,
                language = languageString,
                source = source,
                type = type,
                platform = platform)
                .handleFanScoreServerResponse()
                .doOnSuccess {
                    tokenStorage.storeToken(it)
                    userIsSignedIn.onNext(true)
                    // This is the only place userSignedUp emits.
                    userSignedUp.onNext(true)
                }
                .ignoreElement()
    }

    fun refreshToken(): Single<String> {
        return authService.refreshToken(GRANT_TYPE_REFRESH,
                FanScoreAuth.clientId,
                tokenStorage.getStoredToken()?.refreshToken ?: "",
                Installation.id(context.filesDir))
                .handleFanScoreServerResponse()
                .doOnSuccess {
                    tokenStorage.storeToken(it)
                }
                .doOnError {
                    // Only an HTTP error response logs the user out (handleFanScoreServerResponse
                    // turns it into a FanScoreAuthException). Other failures, such as I/O errors,
                    // keep the stored token so it can be retried.
                    if (it is HttpException || it is FanScoreAuthException) {
                        // Clears storage and emits false. Later getAuthToken calls then return an
                        // empty header until the next login.
                        logout()
                    }
                }
                .map { "Bearer ${it.accessToken}" }
    }

    fun updateEmail(email: String, password: String): Completable {
        return getAuthToken()
                .flatMapCompletable { authToken ->
                    authService.changeEmail(authToken, ChangeEmailRequestBody(email, password))
                            .handleFanScoreServerResponse()
                            .subscribeOn(ioScheduler)
                            .observeOn(uiScheduler)
                            .ignoreElement()
                }
    }

    fun updatePassword(oldPassword: String, newPassword: String): Completable {
        return getAuthToken()
                .flatMapCompletable { authToken ->
                    authService.changePassword(authToken, ChangePasswordRequestBody(oldPassword, newPassword))
                            .handleFanScoreServerResponse()
                            .subscribeOn(ioScheduler)
                            .observeOn(uiScheduler)
                            .ignoreElement()
                }
    }

    fun logout() {
        tokenStorage.clearStoredToken()
        userIsSignedIn.onNext(false)
    }

    fun getPublicUsers(userIds: List<String>): Single<List<PublicUserProfile>> {
        return getAuthToken()
                .flatMap { authToken ->
                    authService.getPublicUsers(authToken,
                            userIds.joinToString(","),
                            FanScoreAuth.clientId)
                            .handleFanScoreServerResponse()
                            .subscribeOn(ioScheduler)
                            .observeOn(uiScheduler)
                            .map {
                                // Each raw entry in the response's data list is converted with
                                // PublicUserProfile.from, keeping the server's order.
                                it.data.map {
                                    PublicUserProfile.from(it)
                                }
                            }
                }
    }

    fun isProfileComplete(): Boolean {
        return tokenStorage.getStoredToken()?.isProfileComplete ?: false
    }

    /**
     * Stores the token without contacting the server and marks the user signed in whatever the
     * token contains.
     */
    fun setToken(accessToken: String, tokenType: String, refreshToken: String, expiresIn: Int, scope: String, jti: String) {
        tokenStorage.storeToken(TokenResponse(accessToken, tokenType, refreshToken, expiresIn, scope, jti))
        userIsSignedIn.onNext(true)
    }

    /**
     * Delegates directly to tokenStorage.
     */
    fun onTokenChanged() = tokenStorage.onTokenChanged()

    /**
     * The JvmName avoids a clash with the JVM getter generated for the languageString property.
     */
    @JvmName("languageStringOf")
    fun getLanguageString() = languageString

    val languageString: String
        get() = languageSource.getLanguageCode()

    fun refreshTokenExpiresSoon(): Boolean {
        // No stored token or no refresh token is treated as expiring soon.
        val refreshToken = tokenStorage.getStoredToken()?.refreshToken ?: return true
        // The refresh token is decoded as a JWT. A missing exp claim also returns true, and a
        // string that is not a JWT makes the constructor throw.
        val expiresAt = JWT(refreshToken).expiresAt?.toInstant()
                ?.atZone(ZoneId.systemDefault())
                ?.toLocalDateTime() ?: return true

        // For example, if the token expires at 10:00 on day 5, the threshold is 10:00 on day 4, so
        // at 10:01 on day 4 this returns true. Times use the device's default zone.
        val twentyFourHoursBeforeExpiry = expiresAt.minusDays(1)

        return LocalDateTime.now().isAfter(twentyFourHoursBeforeExpiry)
    }

    /**
     * Returns the subject itself rather than an Observable view, so holders can also push values
     * into it.
     */
    fun userIsSignedIn(): BehaviorSubject<Boolean> = userIsSignedIn

    fun userSignedUp(): BehaviorSubject<Boolean> = userSignedUp
}

/**
 * Reads the language code from the source each time, so languageString reflects the current
 * setting on every request.
 */
private fun FanScoreAuth.LanguageSource.getLanguageCode() = languageCode

/**
 * Forwards all ten arguments, in the same order, to the register call on AuthService.
 */
private fun AuthService.register(grantType: String, client_id: String, username: String, password: String,
                                 installationId: String, refreshToken: String?, language: String, source: String,
                                 type: String, platform: String) =
        register(grantType, client_id, username, password, installationId, refreshToken, language, source, type, platform)
