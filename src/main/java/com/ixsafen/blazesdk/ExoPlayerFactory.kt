/*
 * Builds ExoPlayer instances inside a PlayerWrapper. Media is read through a chain of data
 * sources: the partial video cache, then the video download cache, then the default data source,
 * which uses HTTP for network URLs. Looping is set from PlayerConfig. Any failure is reported and
 * gives null.
 */
package com.ixsafen.blazesdk

import android.app.Application
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.SeekParameters
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory

/**
 * This class is responsible for creating ExoPlayer instances.
 */
internal class ExoPlayerFactory : BlazeCallbackMarker {
    /**
     * Read once when the factory is constructed; if it is null, every createPlayer call returns
     * null.
     */
    private val application: Application? = BlazeSDK.application

    fun createPlayer(config: PlayerConfig): PlayerWrapper? {
        return try {
            application ?: return null

            // Create upstream factory for network requests
            val upstreamDataSourceFactory =
                DefaultHttpDataSource.Factory()
                    .setAllowCrossProtocolRedirects(true)

            val defaultDataSourceFactory =
                DefaultDataSource.Factory(
                    application,
                    upstreamDataSourceFactory,
                )

            // If a cache read fails, the request skips this cache and reads from the upstream
            // source.
            val memoryCacheFactory =
                CacheDataSource.Factory()
                    .setCache(CacheManager.videoDownloadCache)
                    .setUpstreamDataSourceFactory(defaultDataSourceFactory)
                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

            // With a null write sink factory this layer only reads partialVideoDownloadCache and
            // never writes to it; data it lacks comes from the layer below.
            val partialCacheFactory =
                CacheDataSource.Factory()
                    .setCache(CacheManager.partialVideoDownloadCache)
                    .setCacheWriteDataSinkFactory(null)
                    .setUpstreamDataSourceFactory(memoryCacheFactory)
                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

            val mediaSourceFactory =
                DefaultMediaSourceFactory(
                    partialCacheFactory,
                )

            // NEXT_SYNC moves seeks to the next sync point. Seek forward and back move 100 ms per
            // step.
            val player =
                ExoPlayer.Builder(application)
                    .setMediaSourceFactory(mediaSourceFactory)
                    .setSeekParameters(SeekParameters.NEXT_SYNC)
                    .setHandleAudioBecomingNoisy(true)
                    .setSeekForwardIncrementMs(100L)
                    .setSeekBackIncrementMs(100L)
                    .build()

            if (config.isLooping) {
                player.repeatMode = Player.REPEAT_MODE_ONE
            } else {
                // Without looping, the player pauses at the end of the item instead of moving on
                // or ending.
                player.pauseAtEndOfMediaItems = true
            }

            PlayerWrapper(player)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
            null
        }
    }
}
