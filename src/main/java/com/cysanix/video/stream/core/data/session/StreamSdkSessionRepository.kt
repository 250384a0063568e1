/*
 * Turns the current auth token into a stream session string for an entry id through the optional
 * SessionService. The token is sent as a JWT or as a session id, depending on ICAuth's token type.
 * The response's customer id is saved as auth metadata, and the response status is mapped to typed
 * contract exceptions.
 */
package com.cysanix.video.stream.core.data.session

import com.cysanix.auth.ICAuth
import com.cysanix.auth.common.TokenType
import com.cysanix.video.stream.core.data.main.MainStreamContract
import com.cysanix.video.stream.core.models.SessionResponse
import com.cysanix.video.stream.core.service.SessionService

import io.reactivex.Single

class StreamSdkSessionRepository(
    private val sessionService: SessionService?
) {

    /**
     * Without a service, getKSession returns an empty string instead of failing.
     */
    private val canGetSession: Boolean = sessionService != null

    fun getKSession(entryId: String): Single<String> {
        if (!canGetSession) {
            return Single.just("")
        }
        // A failed token fetch becomes an empty token, so the session request still goes ahead.
        return ICAuth.getToken()
            .onErrorReturn {
                ""
            }
            .flatMap { token ->
                return@flatMap when(ICAuth.getTokenType()) {
                    // The when must cover every TokenType value to compile as an expression. The
                    // non-null assertion follows the canGetSession check.
                    TokenType.JWT -> sessionService!!.getSession(entryId, token)
                    TokenType.SESSION_ID -> sessionService!!.getSession(entryId, sessionId = token)
                }
            }
            .doOnSuccess { response ->
                ICAuth.setMetadata(key = "prefCustomerId", data = response.currentCustomerSession?.customerId ?: "")
            }
            .map { response ->
                if (response.status == SessionResponse.Status.NO_SUBSCRIPTION) {
                    throw MainStreamContract.StreamInvalidSubscriptionException()
                }
                if (response.status == SessionResponse.Status.NO_ENTITLEMENT) {
                    throw MainStreamContract.StreamNoEntitlementException()
                }
                // Status checks run first, so NO_SUBSCRIPTION and NO_ENTITLEMENT raise their own
                // exceptions. Any other status with a null or empty kSession is reported as an
                // invalid subscription.
                if (response.kSession.isNullOrEmpty()) {
                    throw MainStreamContract.StreamInvalidSubscriptionException()
                }
                return@map response.kSession as String
            }
    }

}
