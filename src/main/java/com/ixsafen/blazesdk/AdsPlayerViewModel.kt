/*
 * Builds an ExoPlayer that plays one IMA ad from adContent over a silent content source, and
 * forwards every IMA ad event and ad error to observers through live data. createPlayer wires the
 * IMA loader, the media source factory and the player together, then starts playback. Set
 * adContent before calling createPlayer, because the ad tag is read only there. Volume follows the
 * shared mute state, and onCleared releases the player and the loader.
 */
package com.ixsafen.blazesdk

import android.app.Application
import android.net.Uri

import androidx.lifecycle.MutableLiveData
import androidx.media3.common.AdViewProvider
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.SilenceMediaSource
import androidx.media3.exoplayer.source.ads.AdsLoader
import androidx.media3.exoplayer.source.ads.AdsMediaSource

import com.ixsafen.blazesdk.core.analytics.enums.WidgetType
import com.ixsafen.blazesdk.features.ads.ima.BlazeImaHandler
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent

internal class AdsPlayerViewModel : SafeScopeViewModel() {
    var adContent: BlazeExternalContentToShow? = null

    var player: ExoPlayer? = null
    var adsLoader: ImaAdsLoader? = null

    val adEvents: QueuedLiveData<AdEvent> = QueuedLiveData()
    val adErrors: MutableLiveData<AdErrorEvent> = MutableLiveData()

    var momentId: String? = null
    var storyId: String? = null
    var itemId: String? = null
    var widgetType: WidgetType? = null
    var sourceId: String? = null
    var cacheKey: String? = null

    /**
     * A null mute state counts as muted, so the default is silence; only an explicit false gives
     * full volume 1.0.
     */
    fun handlePlayerSoundState(isMuted: Boolean = MuteHelper.isMuted.value ?: true) {
        val afterVolume = if (isMuted) 0.0F else 1.0F
        player?.volume = afterVolume
    }

    /**
     * Returns null and builds nothing when BlazeSDK.application is absent. The loader is built
     * first because the provider lambda and setPlayer both read it.
     */
    fun createPlayer(adViewProvider: AdViewProvider): Player? {
        val appCtx = BlazeSDK.application ?: return null

        adsLoader = ImaAdsLoader.Builder(appCtx).apply {
            BlazeSDK.imaHandler?.provideCustomImaSdkSettings()?.let { setImaSdkSettings(it) }
            setAdEventListener { onAdEvent(it) }
            setAdErrorListener { onAdError(it) }
        }.build()

        val adCheck: AdsLoader.Provider = AdsLoader.Provider { provideAdsLoader(it) }
        val dataSourceFactory = DefaultDataSource.Factory(appCtx)

        val factory = DefaultMediaSourceFactory(dataSourceFactory)
            .setLocalAdInsertionComponents(adCheck, adViewProvider)

        player = ExoPlayer.Builder(appCtx)
            .setMediaSourceFactory(factory)
            .setHandleAudioBecomingNoisy(true)
            .build()

        handlePlayerSoundState()

        // IMA needs the loader to know its player before the player is prepared, so this call
        // comes ahead of prepare below.
        adsLoader?.setPlayer(player)

        // One microsecond of silence serves as the content, so what plays is in effect the ad
        // alone.
        val silence =
            SilenceMediaSource.Factory()
                .setDurationUs(1L)
                .createMediaSource()

        val dsf = DefaultMediaSourceFactory(dataSourceFactory)

        adsLoader?.let { adsLoader ->
            val tagUrl =
                (adContent?.content as? ImaInfo)?.imaModel?.tag

            // Extra ad params are only appended to a real ad tag
            val adTagUriWithExtras = tagUrl?.let { Uri.parse(it) }?.let { uri ->
                BlazeSDK.imaHandler?.provideAdExtraParams()?.let { params ->
                    uri.buildUpon().apply {
                        // Each pair becomes a query parameter, so a tag ending in ?a=1 with params
                        // {b=2} ends in ?a=1&b=2. Without a tag, the source gets Uri.EMPTY.
                        params.forEach { (key, value) -> appendQueryParameter(key, value) }
                    }.build()
                } ?: uri
            } ?: Uri.EMPTY

            // The arguments are the content source, ad tag spec, ads id, ad media factory, loader
            // and view provider, so adViewProvider also serves as the ads id.
            val adsMediaSource: AdsMediaSource = AdsMediaSource(
                silence,
                DataSpec(adTagUriWithExtras),
                adViewProvider,
                dsf, adsLoader, adViewProvider
            )

            player?.setMediaSource(adsMediaSource)
            player?.prepare()
            player?.playWhenReady = true
        }

        return player
    }

    private fun onAdEvent(it: AdEvent) {
        adEvents.postValue(it)
    }

    private fun onAdError(it: AdErrorEvent) {
        adErrors.postValue(it)
    }

    /**
     * The player is released before the loader, and nulling both makes later volume changes do
     * nothing.
     */
    public override fun onCleared() {
        super.onCleared()
        player?.release()
        player = null

        adsLoader?.release()
        adsLoader = null
    }

    private fun provideAdsLoader(it: MediaItem.AdsConfiguration): AdsLoader? = adsLoader
}
