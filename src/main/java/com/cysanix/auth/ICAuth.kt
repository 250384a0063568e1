package com.cysanix.auth

import android.app.Application
import com.cysanix.auth.common.IncorrectlyInitialisedException
import com.cysanix.auth.common.LoginResponse
import com.cysanix.auth.common.ProviderNotFoundException
import com.cysanix.auth.common.TokenType
import com.cysanix.auth.providers.ICAuthProvider
import com.cysanix.auth.providers.belralin.model.FanScoreLinkResponse
import com.cysanix.auth.social.ICAuthSocialProvider
import com.cysanix.auth.social.SocialLoginResponse
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

/**
 * Handles all login/logout requests across all apps that use the package.
 */
object ICAuth {

    var isInitialised: Boolean = false

    lateinit var defaultProvider: ICAuthProvider

    lateinit var defaultSocialProviders: List<ICAuthSocialProvider>

    private lateinit var providers: Map<ICAuthProvider, ICAuthProviderBaseClass>

    private val loggedInSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    internal lateinit var app: Application

    internal var optaId: String? = null

    internal var deviceId: String? = null


    /**
     * Initialise the library, providers initialised should be configured prior to this call,
     * see init functions for the relevant providers for instructions.
     * Note: Providers passed through to this function will define how the user login/logout
     * return values are handled
     *
     * @param context the [Application] to be instantiated with
     * @param providers a map of [ICAuthProvider] -> [ICAuthSocialProvider] that will be initialised
     */
    fun init(
            context: Application,
            providers: Map<ICAuthProvider, List<ICAuthSocialProvider>>,
            optaId: String? = null,
            deviceId: String? = null
    ) {
        // These are stored before initProviders runs, so they keep their new values even if that
        // call throws and isInitialised stays false.
        this.app = context
        this.optaId = optaId
        this.deviceId = deviceId
        initProviders(providers)

        (this.providers[defaultProvider]?.getLastToken())?.let {
            if (it.isNotEmpty()) {
                loggedInSubject.onNext(true)
            }
        }

        // Set last, so it is true only when provider setup finished without throwing.
        isInitialised = true
    }

    /**
     * Login for a specified provider with a [username] (email) and [password]
     *
     * @param username [String] input as the username
     * @param password [String] input as the password
     * @param provider [ICAuthProvider] to login with, defaults to defaultProvider
     * @return [Single] [LoginResponse]
     */
    fun login(
            username: String,
            password: String,
            provider: ICAuthProvider = defaultProvider
    ): Single<LoginResponse> {
        return getProvider(provider).login(username, password)
                .doOnSuccess {
                    // A successful response with no token emits false rather than failing.
                    loggedInSubject.onNext(it?.token != null)
                }
    }

    /**
     * Login for a specified provider with a [SocialLoginResponse] from a social provider
     *
     * @param socialLoginResponse [SocialLoginResponse] taken from the ICAuthSocial package
     * @param provider [ICAuthProvider] to login with, defaults to defaultProvider
     * @return [Single] [LoginResponse]
     */
    fun socialLogin(
            socialLoginResponse: SocialLoginResponse,
            provider: ICAuthProvider = defaultProvider
    ): Single<LoginResponse> {
        return getProvider(provider).socialLogin(socialLoginResponse)
                .doOnSuccess {
                    loggedInSubject.onNext(it?.token != null)
                }
    }

    /**
     * Logout for the specified provider
     */
    fun logout(provider: ICAuthProvider = defaultProvider): Completable {
        return getProvider(provider).logout()
                .doOnComplete {
                    // Emitted only on completion; a failed logout leaves the login state
                    // unchanged.
                    loggedInSubject.onNext(false)
                }
    }

    /**
     * Get Current token for specified provider
     *
     * @param provider [ICAuthProvider] to login with, defaults to defaultProvider
     * @return [Single] [String]
     */
    fun getToken(provider: ICAuthProvider = defaultProvider): Single<String> {
        return getProvider(provider).getToken()
    }

    /**
     * Get the type of the token for specified provider
     *
     * @param provider [ICAuthProvider] to login with, defaults to defaultProvider
     * @return [TokenType]
     */
    fun getTokenType(provider: ICAuthProvider = defaultProvider): TokenType {
        return getProvider(provider).getTokenType()
    }

    /**
     * Generate a FanScore token using supplied token for the specified provider
     *
     * @param token [String]
     * @param provider [ICAuthProvider] to login with, defaults to defaultProvider
     * @return [Single] [FanScoreLinkResponse]
     */
    fun generateFanScoreToken(
            token: String,
            provider: ICAuthProvider = defaultProvider
    ): Single<FanScoreLinkResponse> {
        // Missing device or Opta ids are passed on as empty strings, not null.
        return getProvider(provider).getFanScoreToken(token, deviceId?: "", optaId?: "")
    }

    /**
     * Get metadata for specified provider
     *
     * @param key [String]
     * @param provider [ICAuthProvider] to login with, defaults to defaultProvider
     * @return [String?]
     */
    fun getMetadata(key: String, provider: ICAuthProvider = defaultProvider): String? {
        return getProvider(provider).getMetadata(key)
    }

    /**
     * Set metadata for specified provider
     *
     * @param key [String]
     * @param value [String]
     * @param provider [ICAuthProvider] to login with, defaults to defaultProvider
     */
    fun setMetadata(key: String, value: String, provider: ICAuthProvider = defaultProvider) {
        return getProvider(provider).setMetadata(key, value)
    }

    /**
     * get an [Observable] [Boolean] for using the current login status
     */
    fun isLoggedIn(): Observable<Boolean> {
        // Replays the latest state to each new subscriber, starting from false.
        return loggedInSubject
    }

    /**
     * Use at your own risk, this is a bad way of handling state so please use isLoggedIn instead.
     */
    @Deprecated(
        "Unreliable synchronous way of getting last login state, only re-added for V2 Football"
    )
    fun isLoggedInSynchronous(): Boolean = loggedInSubject.value ?: false

    private fun initProviders(providers: Map<ICAuthProvider, List<ICAuthSocialProvider>>) {
        val mappedProviders: MutableMap<ICAuthProvider, ICAuthProviderBaseClass> = mutableMapOf()

        // The first entry of the given map becomes the default provider, so the iteration order of
        // the map passed to init matters.
        for (entry in providers) {
            // Any key without a case here throws NotImplementedError before the map is assigned,
            // leaving earlier providers in place.
            val icAuthProvider = when (entry.key) {
                ICAuthProvider.SPORTS_ALLIANCE ->
                    Injection.SportsAlliance.provider
                ICAuthProvider.PURPOSE ->
                    Injection.Purpose.provider
                ICAuthProvider.MPP ->
                    Injection.Mpp.provider
                ICAuthProvider.STREAM ->
                    Injection.Stream.provider
                ICAuthProvider.GREEN4 ->
                    Injection.Green4.provider
                ICAuthProvider.FANSCORE ->
                    Injection.FanScore.provider
                else -> throw NotImplementedError()
            }

            mappedProviders[entry.key] = icAuthProvider
        }
        // An empty map is rejected here; otherwise first() below would throw
        // NoSuchElementException.
        if (mappedProviders.isEmpty()) {
            throw IncorrectlyInitialisedException()
        }

        this.providers = mappedProviders
        defaultProvider = providers.entries.first().key
        // Only the first entry's social providers are kept; lists given for other entries are not
        // stored.
        defaultSocialProviders = providers.entries.first().value
    }

    fun getProvider(provider: ICAuthProvider): ICAuthProviderBaseClass {
        // Throws for a provider not passed to init. Before init, reading the lateinit map throws
        // UninitializedPropertyAccessException instead.
        if (!providers.containsKey(provider)) {
            throw ProviderNotFoundException()
        }

        return providers.getValue(provider)
    }
}
