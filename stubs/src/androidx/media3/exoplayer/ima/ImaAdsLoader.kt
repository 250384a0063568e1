/*
 * Stand-in for media3's IMA ads loader (androidx.media3:media3-exoplayer-ima), which no registry here serves;
 * the IMA SDK's own event and error types (com.google.ads.interactivemedia.v3) come from the served SDK. A plain
 * loader that lets the ad player run: it requests the ad tag and reads the VAST answer. An inline linear ad is
 * reported LOADED and STARTED, then COMPLETED and ALL_ADS_COMPLETED once its <Duration> has run; a VAST with no
 * ad, an answer that is no VAST, or a failed request is reported as an ad error. The player gets an ad playback
 * state without ad groups, so the content plays on.
 */
package androidx.media3.exoplayer.ima

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.media3.common.AdPlaybackState
import androidx.media3.common.AdViewProvider
import androidx.media3.common.Player
import androidx.media3.datasource.DataSpec
import androidx.media3.exoplayer.source.ads.AdsLoader
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.AdError
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element

class ImaAdsLoader private constructor(
    private val adEventListener: AdEvent.AdEventListener?,
    private val adErrorListener: AdErrorEvent.AdErrorListener?,
) : AdsLoader {

    class Builder(context: Context) {
        private var adEventListener: AdEvent.AdEventListener? = null
        private var adErrorListener: AdErrorEvent.AdErrorListener? = null

        /**
         * The settings are dropped here, while media3's builder keeps them and hands them to the
         * IMA SDK.
         */
        fun setImaSdkSettings(settings: ImaSdkSettings): Builder = this
        fun setAdEventListener(listener: AdEvent.AdEventListener): Builder = apply { adEventListener = listener }
        fun setAdErrorListener(listener: AdErrorEvent.AdErrorListener): Builder = apply { adErrorListener = listener }
        fun build() = ImaAdsLoader(adEventListener, adErrorListener)
    }

    private val main = Handler(Looper.getMainLooper())
    private var player: Player? = null
    @Volatile private var released = false

    override fun setPlayer(player: Player?) {
        this.player = player
    }

    override fun release() {
        released = true
        player = null
        main.removeCallbacksAndMessages(null)
    }

    /**
     * Nothing is stored, whereas media3 passes the content types on to IMA as the media types it
     * may play.
     */
    override fun setSupportedContentTypes(vararg contentTypes: Int) {}

    override fun start(
        adsMediaSource: AdsMediaSource,
        adTagDataSpec: DataSpec,
        adsId: Any,
        adViewProvider: AdViewProvider,
        eventListener: AdsLoader.EventListener,
    ) {
        Thread {
            val durationMs = try {
                val body = try {
                    val connection = URL(adTagDataSpec.uri.toString()).openConnection() as HttpURLConnection
                    val code = connection.responseCode
                    if (code !in 200..299) error(AdError.AdErrorCode.FAILED_TO_REQUEST_ADS, "Ad tag answered $code")
                    connection.inputStream.use { it.readBytes() }.also { connection.disconnect() }
                } catch (e: IOException) {
                    error(AdError.AdErrorCode.ADS_REQUEST_NETWORK_ERROR, "Ad tag failed: ${e.message}")
                }
                linearAdDurationMs(body)
            } catch (e: AdError) {
                post {
                    eventListener.onAdPlaybackState(AdPlaybackState(adsId))
                    adErrorListener?.onAdError(errorEvent(e))
                }
                return@Thread
            }
            post {
                eventListener.onAdPlaybackState(AdPlaybackState(adsId))
                report(AdEvent.AdEventType.LOADED, AdEvent.AdEventType.STARTED)
            }
            Thread.sleep(durationMs)
            post { report(AdEvent.AdEventType.COMPLETED, AdEvent.AdEventType.ALL_ADS_COMPLETED) }
        }.start()
    }

    /** The duration of the VAST's first inline linear ad; an AdError when the answer holds none. */
    private fun linearAdDurationMs(vast: ByteArray): Long {
        val root = try {
            DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(vast.inputStream()).documentElement
        } catch (e: Exception) {
            error(AdError.AdErrorCode.VAST_MALFORMED_RESPONSE, "Ad response is no VAST")
        }
        if (root.tagName != "VAST") error(AdError.AdErrorCode.VAST_MALFORMED_RESPONSE, "Ad response is no VAST")
        val linear = root.getElementsByTagName("InLine").let { if (it.length > 0) it.item(0) as Element else null }
            ?.getElementsByTagName("Linear")?.let { if (it.length > 0) it.item(0) as Element else null }
            ?: error(AdError.AdErrorCode.VAST_EMPTY_RESPONSE, "The VAST holds no ad")
        if (linear.getElementsByTagName("MediaFile").length == 0) error(AdError.AdErrorCode.VAST_ASSET_NOT_FOUND, "The ad has no media file")
        val (h, m, s) = linear.getElementsByTagName("Duration").item(0)?.textContent?.trim()?.split(':')
            ?.map { it.toDoubleOrNull() ?: 0.0 }?.takeIf { it.size == 3 } ?: listOf(0.0, 0.0, 0.0)
        return ((h * 3600 + m * 60 + s) * 1000).toLong()
    }

    private fun error(code: AdError.AdErrorCode, message: String): Nothing = throw AdError(AdError.AdErrorType.LOAD, code, message)

    private fun post(action: () -> Unit) {
        if (!released) main.post { if (!released) action() }
    }

    private fun report(vararg types: AdEvent.AdEventType) = types.forEach { type ->
        adEventListener?.onAdEvent(object : AdEvent {
            override fun getType() = type
            override fun getAd(): Ad? = null
            override fun getAdData(): Map<String, String> = emptyMap()
        })
    }

    private fun errorEvent(error: AdError) = object : AdErrorEvent {
        override fun getError() = error
        override fun getUserRequestContext(): Any? = null
    }

    /**
     * This does nothing, unlike media3, which stops ad playback for the source and detaches its
     * listener; here an ad already started still reports COMPLETED until release.
     */
    override fun stop(adsMediaSource: AdsMediaSource, eventListener: AdsLoader.EventListener) {}

    override fun handlePrepareComplete(adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int) {}

    override fun handlePrepareError(adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int, exception: IOException) {}
}
