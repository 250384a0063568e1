/*
 * Keeps the current access token in shared preferences and broadcasts each change as an optional
 * decoded JWT, which is empty when no token is held.
 */
package com.cysanix.fs.auth.data.storage

import android.app.Application

import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import com.belralin.icutils.utils.Optional
import com.cysanix.fs.auth.data.model.TokenResponse

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class TokenStorage(val context: Application) {
    /**
     * A BehaviorSubject hands each new subscriber the latest value, and init makes sure one
     * exists.
     */
    private val tokenChangedSubject: BehaviorSubject<Optional<JWT?>> = BehaviorSubject.create()

    init {
        // A missing saved token and an undecodable one both start the stream empty.
        storedToken?.accessToken?.let { accessToken ->
            try {
                tokenChangedSubject.onNext(Optional(JWT(accessToken)))
            } catch (e: DecodeException) {
                tokenChangedSubject.onNext(Optional(null))
            }
        } ?: tokenChangedSubject.onNext(Optional(null))
    }

    fun getStoredToken() = TokenResponse.fromSharedPrefences(context)

    private val storedToken @JvmName("storedTokenOrNull") get() = getStoredToken()

    /**
     * Subscribers see the new token before it is written to preferences.
     */
    fun storeToken(tokenResponse: TokenResponse) {
        tokenChangedSubject.onNext(Optional(JWT(tokenResponse.accessToken)))
        tokenResponse.saveToSharedPreferences(context)
    }

    fun clearStoredToken() {
        tokenChangedSubject.onNext(Optional(null))
        TokenResponse.clearSavedToken(context)
    }

    fun onTokenChanged(): Observable<Optional<JWT?>> = tokenChangedSubject
}
