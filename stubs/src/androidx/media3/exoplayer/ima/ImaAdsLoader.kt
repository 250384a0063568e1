/*
 * Stand-in for media3's IMA ads loader (androidx.media3:media3-exoplayer-ima, with the IMA SDK behind it),
 * which no registry here serves. A plain loader that lets the ad player run: it requests the ad tag, reports
 * LOADED, STARTED and ALL_ADS_COMPLETED to the ad event listener when the tag answers, or an ad error when it
 * does not, and hands the player an ad playback state without ad groups, so the content plays on.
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
import com.google.ads.interactivemedia.v3.api.AdError
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class ImaAdsLoader private constructor(
    private val adEventListener: AdEvent.AdEventListener?,
    private val adErrorListener: AdErrorEvent.AdErrorListener?,
) : AdsLoader {

    class Builder(context: Context) {
        private var adEventListener: AdEvent.AdEventListener? = null
        private var adErrorListener: AdErrorEvent.AdErrorListener? = null

        fun setImaSdkSettings(settings: ImaSdkSettings): Builder = this
        fun setAdEventListener(listener: AdEvent.AdEventListener): Builder = apply { adEventListener = listener }
        fun setAdErrorListener(listener: AdErrorEvent.AdErrorListener): Builder = apply { adErrorListener = listener }
        fun build() = ImaAdsLoader(adEventListener, adErrorListener)
    }

    private val main = Handler(Looper.getMainLooper())
    private var player: Player? = null

    override fun setPlayer(player: Player?) {
        this.player = player
    }

    override fun release() {
        player = null
        main.removeCallbacksAndMessages(null)
    }

    override fun setSupportedContentTypes(vararg contentTypes: Int) {}

    override fun start(
        adsMediaSource: AdsMediaSource,
        adTagDataSpec: DataSpec,
        adsId: Any,
        adViewProvider: AdViewProvider,
        eventListener: AdsLoader.EventListener,
    ) {
        Thread {
            val error = try {
                val connection = URL(adTagDataSpec.uri.toString()).openConnection() as HttpURLConnection
                val code = connection.responseCode
                connection.disconnect()
                if (code in 200..299) null else "Ad tag answered $code"
            } catch (e: IOException) {
                "Ad tag failed: ${e.message}"
            }
            main.post {
                eventListener.onAdPlaybackState(AdPlaybackState(adsId))
                if (error != null) {
                    val event = object : AdErrorEvent { override val error = AdError(error) }
                    adErrorListener?.onAdError(event)
                } else {
                    listOf(AdEvent.AdEventType.LOADED, AdEvent.AdEventType.STARTED, AdEvent.AdEventType.ALL_ADS_COMPLETED)
                        .forEach { type -> adEventListener?.onAdEvent(object : AdEvent { override val type = type }) }
                }
            }
        }.start()
    }

    override fun stop(adsMediaSource: AdsMediaSource, eventListener: AdsLoader.EventListener) {}

    override fun handlePrepareComplete(adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int) {}

    override fun handlePrepareError(adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int, exception: IOException) {}
}
