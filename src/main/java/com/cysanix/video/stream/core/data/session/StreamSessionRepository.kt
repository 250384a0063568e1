/*
 * Resolves a playback session string for a video as an RxJava Single. It uses
 * ICStreamVideo.sessionService when a token or token type is given and that service exists, and
 * otherwise the BelraLin endpoint. The service path stores the customer id in ICAuth metadata,
 * then yields kSession or an entitlement exception. The BelraLin path turns an HTTP error with
 * message "Insufficient viewing permissions" into an invalid-subscription exception.
 */
package com.cysanix.video.stream.core.data.session

import com.cysanix.auth.ICAuth
import com.cysanix.auth.common.TokenType
import com.cysanix.video.stream.core.ICStreamVideo
import com.cysanix.video.stream.core.data.main.MainStreamContract
import com.cysanix.video.stream.core.models.BelraLinSessionRequestBody
import com.cysanix.video.stream.core.models.SessionResponse
import io.reactivex.Single
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import timber.log.Timber

class StreamSessionRepository {
    /**
     * A non-empty token with no type still reaches the session service.
     */
    fun getSession(optaId: String, videoId: String, token: String = "", tokenType: TokenType? = null): Single<String> {
        // With an empty token and no token type, the session service is skipped and the BelraLin
        // endpoint is called with the empty token.
        if(token.isNullOrEmpty() && tokenType == null) return getBelraLinSession(token, videoId, optaId)

        // When sessionService is null, the BelraLin endpoint is used as well.
        ICStreamVideo.sessionService?.let { service ->
            var sessionResponseSingle = when (tokenType) {
                // SESSION_ID sends the token as the third argument; every other type, and null,
                // sends it as the second.
                TokenType.SESSION_ID -> service.getSession(videoId, null, token)
                else -> service.getSession(videoId, token, null)
            }

            // The customer id is stored before map runs, so it is kept even when a missing
            // kSession then fails the Single.
            return sessionResponseSingle
                .doOnSuccess ( ::onGetSessionSuccess )
                .map {
                    // Every status except NO_SUBSCRIPTION and NO_ENTITLEMENT, GRANTED included,
                    // becomes the invalid-subscription exception here.
                    if(it.kSession.isNullOrEmpty()) throw when(it.status) {
                        SessionResponse.Status.NO_SUBSCRIPTION,
                        SessionResponse.Status.NO_ENTITLEMENT -> MainStreamContract.StreamNoEntitlementException()
                        else -> MainStreamContract.StreamInvalidSubscriptionException()
                    }
                    else it.kSession
                }
        } ?: return getBelraLinSession(token, videoId, optaId)
    }

    private fun onGetSessionSuccess(sessionResponse: SessionResponse) {
        // With no customer session, an empty string is written over any earlier id.
        ICAuth.setMetadata("prefCustomerId", sessionResponse.currentCustomerSession?.customerId ?: "")
    }

    private fun getBelraLinSession(token: String, videoId: String, optaId: String): Single<String> =
        ICStreamVideo.belraLinSessionService.getSession(
            BelraLinSessionRequestBody(
                token,
                optaId,
                videoId
            )
        )
            .onErrorResumeNext { Single.error(onGetBelraLinSessionError(it)) }
            .map { it.data }

    /**
     * Non-HTTP errors, bodies that are not JSON or lack "message", and any other message all pass
     * through unchanged.
     */
    private fun onGetBelraLinSessionError(throwable: Throwable): Throwable = if (throwable is HttpException) {
        try {
            //It is possible that errorBody() on a Retrofit Response is null
            throwable.response()?.errorBody()?.let { responseBody ->
                val jsonObject = JSONObject(responseBody.string())
                val message = jsonObject.getString("message")

                if (message.equals("Insufficient viewing permissions", true)) {
                    MainStreamContract.StreamInvalidSubscriptionException()
                } else {
                    throwable
                }
            } ?: throwable
        } catch (e: JSONException) {
            Timber.e(e, "there is an exception during error handling process when getting an BelraLinSession")
            throwable
        }
    } else {
        throwable
    }
}
