/*
 * Holds the stream URL and id for audio playback. It fetches the auth token, its type and a
 * session string from the shared ICStreamVideo session repository.
 */
package com.cysanix.video.stream.core.data.data

import com.cysanix.auth.ICAuth
import com.cysanix.auth.common.TokenType
import com.cysanix.video.stream.core.ICStreamVideo

import io.reactivex.Single

class StreamAudioRepository {

    var streamUrl: String = ""
        get() {
            if (ICStreamVideo.requiresKSessionOnFreeAudio) {
                return "$field?ks=$kSession"
            }
            return field
        }

    var streamId: String = ""

    var kSession: String? = null

    fun getToken(): Single<String> {
        return ICAuth.getToken()
    }

    fun getTokenType(): TokenType {
        return ICAuth.getTokenType()
    }

    /**
     * The session is requested for ICStreamVideo.optaId and the current streamId.
     */
    fun getSession(token: String, tokenType: TokenType? = null): Single<String> {
        return ICStreamVideo.sessionRepository.getSession(
            ICStreamVideo.optaId,
            streamId,
            token,
            tokenType
        )
    }

}
