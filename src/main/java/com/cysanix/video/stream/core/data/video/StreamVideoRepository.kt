/*
 * Holds one stream's playback parameters and derives request values from them: the session URL,
 * user agent, Base64 customer id and DRM flag. kSession is only assigned from outside; until then
 * streamUrlFinal is the bare URL.
 */
package com.cysanix.video.stream.core.data.video

import android.util.Base64
import com.cysanix.auth.ICAuth
import com.cysanix.auth.common.TokenType
import com.cysanix.video.stream.core.ICStreamVideo
import io.reactivex.Single
import java.nio.charset.Charset

class StreamVideoRepository(
    val streamId: String,
    val streamUrl: String,
    val isLive: Boolean,
    val isFree: Boolean,
    val drmUrl: String?
) {


    var kSession: String? = null
    /**
     * Read once at construction, so an id stored later by the session repository is not seen here.
     */
    val izSession = ICAuth.getMetadata("prefCustomerId") ?: ""

    val requiresLoginOnFreeVideos = ICStreamVideo.requiresLoginOnFreeVideos

    /**
     * With kSession "k1", this yields streamUrl followed by "?ks=k1".
     */
    val streamUrlFinal get() = if (kSession != null) {
        "$streamUrl?ks=$kSession"
    } else {
        streamUrl
    }

    /**
     * Semicolons are stripped and "/ver/" is appended; without the property, the result is an
     * empty string.
     */
    val userAgent get() = System.getProperty("http.agent")?.replace(";", "")?.let { "$it/ver/" } ?: ""

    fun getSession(token: String = "", tokenType: TokenType? = null): Single<String> =
        ICStreamVideo.sessionRepository.getSession(ICStreamVideo.optaId, streamId, token, tokenType)

    val token get() = ICAuth.getToken()

    val tokenType get() = ICAuth.getTokenType()

    val fakePlayerName = "belralin-stream-player"

    val encodedIzSession get() = Base64.encodeToString(izSession.toByteArray(Charset.forName("UTF-8")), 0)

    val currentTime get() = System.currentTimeMillis().toString()

    val isDrmVideo get() = !drmUrl.isNullOrEmpty()

}
