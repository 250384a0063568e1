package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.user_management.models.responses.UserManagementResponse
import com.google.gson.Gson
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import retrofit2.Response

/**
 * AuthManager handles the authentication token lifecycle:
 * - If no refresh is in progress, refreshes the session through the user management API and
 *   returns the new access token together with the response. When the existing tokens can't be
 *   refreshed, a new session is initialized for the external user ID.
 * - If a refresh is in progress, waits for it to finish, then reads the stored access token.
 */
internal object AuthManager {
    /**
     * True while one caller is refreshing. Only the caller whose compareAndSet succeeds runs the
     * refresh.
     */
    private val refreshInProgress = AtomicBoolean(false)

    /**
     * Replay is 0, so only callers already waiting in first() are signalled. The unlimited buffer
     * keeps tryEmit from failing.
     */
    private val refreshFinished = MutableSharedFlow<Unit>(0, Int.MAX_VALUE)

    /** The refresh flag and the finished signal, as the interceptor and the waiter read them. */
    internal val isRefreshing get() = refreshInProgress
    internal val sharedFlow get() = refreshFinished

    /**
     * Refreshes the session unless another refresh is already running, in which case it waits for
     * that refresh to finish. With [waitForRefresh] set, a waiting caller then tries once more to
     * refresh on its own.
     */
    fun refreshTokenAndLock(
        externalUserId: String? = getExternalUserId(),
        waitForRefresh: Boolean = false,
    ): Pair<String?, Response<*>?> =
        try {
            // The result pairs the access token with the response. Only the refreshing caller gets
            // a response; waiters get the token with null, and any failure gives (null, null).
            var finalAccessToken: String?
            var finalResponse: Response<*>?

            val existingExternalUserId = getExternalUserId()
            /**
             * The caller that wins the atomic CAS performs the refresh and wakes any waiters.
             * Every other caller waits for the refresh result signal.
             */
            if (refreshInProgress.compareAndSet(false, true)) {
                // Stored before refreshing because refreshUserSession reads the external ID from
                // storage. A null argument removes the stored ID.
                if (!existingExternalUserId.equals(externalUserId)) {
                    saveExternalUserId(externalUserId)
                }
                val response = refreshUserSession()
                finalResponse = response

                // Both branches clear the flag before emitting, so a woken waiter that retries can
                // win the next compareAndSet.
                if (response != null) {
                    // Release waiters
                    refreshInProgress.set(false)
                    refreshFinished.tryEmit(Unit)
                    // Can still be the previous token when the response carried no usable tokens.
                    finalAccessToken = getAccessToken()
                    Pair(finalAccessToken, finalResponse)
                } else {
                    // Release waiters
                    refreshInProgress.set(false)
                    refreshFinished.tryEmit(Unit)
                    Pair(null, null)
                }
            } else {
                // Wait until the current refresh completes.
                runBlocking { SharedFlowFirstAwaiter.await() }
                // The waiter retries only once, with waitForRefresh false. If that retry loses the
                // race again, it just waits and reads the stored token.
                if (waitForRefresh) {
                    refreshTokenAndLock(externalUserId, waitForRefresh = false)
                } else {
                    finalResponse = null
                    // Reads whatever token the finished refresh stored, which may be the previous
                    // one if it failed.
                    finalAccessToken = getAccessToken()
                    if (finalAccessToken != null) {
                        Pair(finalAccessToken, finalResponse)
                    } else {
                        Pair(null, null)
                    }
                }
            }
        } catch (e: Throwable) {
            // Any throw, including from runBlocking, yields (null, null).
            BlazeSDK.getGlobalThrowableCatcher().invoke(e, null)
            Pair(null, null)
        }

    /**
     * Tries to refresh with the stored tokens first, then opens a new session for the external
     * user ID. A new-session response is returned even when no tokens could be saved from it. Null
     * means both calls failed.
     */
    private fun refreshUserSession(): Response<*>? {
        return try {
            var finalResponse: Response<*>? = null

            val accessToken = getAccessToken()
            val refreshToken = getRefreshToken()
            val externalUserId = getExternalUserId()
            val blazeUserId = getBlazeUserId()

            // First attempt to refresh the session if both tokens exist
            if (!accessToken.isNullOrBlank() && !refreshToken.isNullOrBlank()) {
                // Blocks the calling thread until the IO call ends.
                val refreshResponse: Response<*>? =
                    try {
                        runBlocking(Dispatchers.IO) {
                            RefreshTokenSuspendLambda(
                                blazeUserId.orEmpty(),
                                accessToken,
                                refreshToken,
                                SessionIds.sessionId,
                            ).invoke()
                        }
                    } catch (e: Throwable) {
                        BlazeSDK.getGlobalThrowableCatcher().invoke(e, null)
                        null
                    }
                // A refresh counts only when saveUserId stored its tokens. Otherwise a new session
                // is opened.
                if (refreshResponse != null && saveUserId(refreshResponse) != null) {
                    return refreshResponse
                }
            }

            // Otherwise initialize a new session for the external user ID
            val newAccessResponse: Response<*>? =
                try {
                    runBlocking(Dispatchers.IO) {
                        UserManagementInitializer(
                            externalUserId,
                        ).initialize()
                    }
                } catch (e: Throwable) {
                    BlazeSDK.getGlobalThrowableCatcher().invoke(e, null)
                    null
                }
            if (newAccessResponse != null) {
                if (saveUserId(newAccessResponse) != null) {
                    return newAccessResponse
                }
                // Returned even though no tokens were saved, so the caller still sees the
                // response.
                finalResponse = newAccessResponse
            }

            finalResponse
        } catch (e: Throwable) {
            BlazeSDK.getGlobalThrowableCatcher().invoke(e, null)
            null
        }
    }

    /**
     * Values are stored JSON-encoded by Gson. A missing key yields "", which Gson parses to null.
     */
    internal fun getRefreshToken(): String? =
        try {
            BlazeStorage.prefs
                ?.getString("shared_preferences_refreshed_token", "")
                ?.let { Gson().fromJson(it, String::class.java) }
        } catch (e: Throwable) {
            BlazeSDK.getGlobalThrowableCatcher().invoke(e, null)
            null
        }

    /**
     * Uses the same encoding as getRefreshToken. Errors are reported and give null.
     */
    fun accessToken() = getAccessToken()

    fun currentUserId() = getBlazeUserId()

    fun getAccessToken(): String? =
        try {
            BlazeStorage.prefs
                ?.getString("shared_preferences_access_token", "")
                ?.let { Gson().fromJson(it, String::class.java) }
        } catch (e: Throwable) {
            BlazeSDK.getGlobalThrowableCatcher().invoke(e, null)
            null
        }

    /** The user's id as analytics reports it: the external user id the app set. */
    fun getAuthId(): String? = getExternalUserId()

    fun getExternalUserId(): String? =
        try {
            BlazeStorage.prefs
                ?.getString("shared_preferences_external_user_id", "")
                ?.let { Gson().fromJson(it, String::class.java) }
        } catch (e: Throwable) {
            BlazeSDK.getGlobalThrowableCatcher().invoke(e, null)
            null
        }

    fun getBlazeUserId(): String? =
        try {
            BlazeStorage.prefs
                ?.getString("shared_preferences_blaze_user_id", "")
                ?.let { Gson().fromJson(it, String::class.java) }
        } catch (e: Throwable) {
            BlazeSDK.getGlobalThrowableCatcher().invoke(e, null)
            null
        }

    /**
     * Returns Unit only for a successful response with non-blank access and refresh tokens. A body
     * of another type throws into the catch and gives null.
     */
    internal fun saveUserId(response: Response<*>): Unit? =
        try {
            if (response.isSuccessful) {
                (response.body() as UserManagementResponse?)?.let { userData ->
                    if (!userData.accessToken.isNullOrBlank() && !userData.refreshToken.isNullOrBlank()) {
                        // Tokens are saved before the user ID. A failure saving the user ID still
                        // returns Unit.
                        saveTokens(userData.accessToken, userData.refreshToken)
                        val blazeUserId = userData.userId
                        try {
                            BlazeStorage.prefs
                                ?.edit()
                                ?.putString("shared_preferences_blaze_user_id", Gson().toJson(blazeUserId) ?: "")
                                ?.apply()
                        } catch (e: Throwable) {
                            BlazeSDK.getGlobalThrowableCatcher().invoke(e, null)
                        }
                        Unit
                    } else {
                        null
                    }
                }
            } else {
                null
            }
        } catch (e: Throwable) {
            BlazeSDK.getGlobalThrowableCatcher().invoke(e, null)
            null
        }

    /**
     * Two separate edits, so a failure writing one token can leave the other updated.
     */
    fun saveTokens(
        accessToken: String?,
        refreshToken: String?,
    ) {
        try {
            BlazeStorage.prefs
                ?.edit()
                ?.putString("shared_preferences_access_token", Gson().toJson(accessToken) ?: "")
                ?.apply()
        } catch (e: Throwable) {
            BlazeSDK.getGlobalThrowableCatcher().invoke(e, null)
        }
        try {
            BlazeStorage.prefs
                ?.edit()
                ?.putString("shared_preferences_refreshed_token", Gson().toJson(refreshToken) ?: "")
                ?.apply()
        } catch (e: Throwable) {
            BlazeSDK.getGlobalThrowableCatcher().invoke(e, null)
        }
    }

    fun saveExternalUserId(externalUserId: String?) {
        // Null removes the key instead of storing JSON "null".
        if (externalUserId != null) {
            try {
                BlazeStorage.prefs
                    ?.edit()
                    ?.putString("shared_preferences_external_user_id", Gson().toJson(externalUserId) ?: "")
                    ?.apply()
            } catch (e: Throwable) {
                BlazeSDK.getGlobalThrowableCatcher().invoke(e, null)
            }
        } else {
            try {
                BlazeStorage.prefs
                    ?.edit()
                    ?.remove("shared_preferences_external_user_id")
                    ?.apply()
            } catch (e: Throwable) {
                BlazeSDK.getGlobalThrowableCatcher().invoke(e, null)
            }
        }
    }
}
