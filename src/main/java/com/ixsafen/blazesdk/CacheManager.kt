/*
 * Holds the app-wide media caches and image loader, and starts background prefetching.
 * initMediaCaches first clears the old partial-video folder unless the stored cache version is 1.
 * It then opens a size-capped LRU cache for full videos and a 200 MB one for partial videos, both
 * on one database provider. cachePartialVideo writes a video's opening bytes into the partial
 * cache, so it needs initMediaCaches to have run first. cacheVideos and the prefetch methods
 * return at once, run their work in coroutines on small bounded IO dispatchers, and send errors to
 * the global throwable catcher.
 */
package com.ixsafen.blazesdk

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache

import coil.ImageLoader
import coil.request.CachePolicy

import com.google.gson.Gson

import java.io.File

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Suppress("unused")
internal object CacheManager {
    /**
     * These are shared, application-level singletons
     */
    lateinit var mediaCache: SimpleCache
    /**
     * Built on the first getImageLoader call and reused after that.
     */
    private var ImageLoader: ImageLoader? = null

    /**
     * At most two threads at once run the video caching that cacheVideos launches.
     */
    private val ioDispatcher = Dispatchers.IO.limitedParallelism(2)
    /**
     * At most three threads at once run the image prefetches launched here.
     */
    internal val downloadDispatcher = Dispatchers.IO.limitedParallelism(3)

    /** The media cache, as the player factory reads it. */
    val videoDownloadCache: SimpleCache get() = mediaCache

    /**
     * Assigned in initMediaCaches; reading it before then throws.
     */
    lateinit var partialVideoDownloadCache: SimpleCache
    private lateinit var partialCachedVideosDataSource: CacheDataSource
    /**
     * Guards the key check and the write in cachePartialVideo together, so two callers cannot both
     * find a URL uncached and both write it.
     */
    private val lock = Any()

    @OptIn(UnstableApi::class)
    private suspend fun processItems(mediaList: List<CacheableMedia>) = mediaList.processItems()

    /**
     * Blocks the calling thread until the bytes are written. It skips caching when the bit rate is
     * null or the key already has data. It swallows any Exception, including the one thrown when
     * the caches are still unset before initMediaCaches.
     */
    fun cachePartialVideo(cacheable: CacheableMedia) {
        try {
            synchronized(lock) {
                // Because the lock block is inlined, this return leaves the whole method.
                val avgBitrate = cacheable.bitRate ?: return
                val predictedReadsInMs = 3
                // Computed in Float, then truncated. A bit rate of 2000 gives 2000 * 1000 * 3 / 8
                // = 750000 bytes, read from offset 0.
                val predictedSize = (avgBitrate.toFloat() * 1000 * predictedReadsInMs / 8).toLong()
                val predictedVideoStart = DataSpec(
                    Uri.parse(cacheable.url),
                    0,
                    predictedSize
                )
                // Uses the key factory of the same data source the writer uses, so the check
                // matches the key the write stores under. The key depends on the URL, not on the
                // requested length.
                val cacheKey =
                    partialCachedVideosDataSource.cacheKeyFactory.buildCacheKey(predictedVideoStart)
                // Any span under this key counts, so a video cached earlier with a smaller
                // predicted size is not extended.
                val isCached =
                    partialVideoDownloadCache.keys.contains(cacheKey)
                if (isCached) return@synchronized
                // A null buffer lets the writer allocate its own, and progress goes to noOp.
                val writer = CacheWriter(
                    partialCachedVideosDataSource,
                    predictedVideoStart,
                    null,
                    ::noOp
                )
                writer.cache()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Has the CacheWriter progress listener's shape, so it can be passed by reference.
     */
    private fun noOp(
        length: Long,
        bytesCached: Long,
        newBytesCached: Long
    ) {
        // Progress is not reported
    }

    @OptIn(UnstableApi::class)
    fun initMediaCaches(context: Application, mediaCacheSizeMB: Int?) {
        try {
            // Caps the size at 512 and uses 512 when none is given. For example, 1024 gives 512,
            // and 100 gives 100, which the evictor below receives as 100,000,000 bytes.
            val cacheSizeMB = mediaCacheSizeMB?.let { minOf(it, 512) } ?: 512
            // Before the caches open their folders, so no live cache loses its files
            migrateCacheVersion(context.cacheDir)

            // Full videos — large cache
            val fullCacheEvictor = LeastRecentlyUsedCacheEvictor(cacheSizeMB * 1000000L)
            // One provider backs the index of both caches.
            val databaseProvider = StandaloneDatabaseProvider(context)
            mediaCache = SimpleCache(
                File(context.cacheDir, "media"),
                fullCacheEvictor,
                databaseProvider
            )

            // Partial videos (first few seconds for preloading) — separate lightweight cache
            val partialSize = 200L * 1000000L // 200MB — separate from full cache
            val partialCacheEvictor = LeastRecentlyUsedCacheEvictor(partialSize)
            partialVideoDownloadCache = SimpleCache(
                File(context.cacheDir, "mediaPartial"),
                partialCacheEvictor,
                databaseProvider
            )
            // Reads through the partial cache, falling back to the default upstream source
            partialCachedVideosDataSource = CacheDataSource(
                partialVideoDownloadCache,
                DefaultDataSource(context, false)
            )
        } catch (e: Throwable) {
            // After a failure the lateinit caches may stay unset, and any later read of them
            // throws.
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    /**
     * Deletes the partial-video folder unless the stored version is 1, then stores 1 so later
     * calls skip the delete. A parse failure is reported and treated like a missing version. If
     * prefs is null, nothing is stored and the folder is deleted on every call.
     */
    private fun migrateCacheVersion(cacheDir: File) {
        try {
            val cacheVersion = try {
                BlazeStorage.prefs?.getString(
                    "shared_preferences_cache_version",
                    ""
                )?.let { Gson().fromJson(it, Int::class.javaObjectType) }
            } catch (throwable: Throwable) {
                BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
                null
            }

            if (cacheVersion != null && cacheVersion == 1) return

            val oldCache = File(cacheDir, "mediaPartial")
            if (oldCache.exists()) deleteRecursively(oldCache)

            // Stored only after the delete succeeds; if an exception comes first, the next call
            // tries again.
            BlazeStorage.prefs?.edit()
                ?.putString("shared_preferences_cache_version", Gson().toJson(1))?.apply()
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
        }
    }

    /**
     * Deletes children before their directory, because File.delete fails on a non-empty directory.
     * Failed deletes are ignored.
     */
    private fun deleteRecursively(file: File) {
        if (file.isDirectory) {
            file.listFiles()?.forEach { deleteRecursively(it) }
        }
        file.delete()
    }

    /**
     * The loader is built with the first caller's context, and later contexts are ignored. Its
     * disk cache ignores HTTP cache headers.
     */
    fun getImageLoader(context: Context): ImageLoader {
        if (ImageLoader.isNull()) {
            ImageLoader = coil.ImageLoader.Builder(context)
                .crossfade(true)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .memoryCache(MemoryCacheFactory(context))
                .diskCache {
                    DiskImageCache(context)
                }
                .respectCacheHeaders(false)
                .build()
        }
        return ImageLoader!!
    }

    /** Prefetches the images of [mediaList] (the media collectors' name). */
    @JvmStatic
    fun cacheImage(mediaList: List<CacheableMedia>) {
        // Does nothing while the application is not yet set.
        BlazeSDK.application?.let { prefetchImages(mediaList.map { it.url }, it) }
    }

    @JvmStatic
    fun cacheVideos(mediaList: List<CacheableMedia>) {
        // Returns at once, since the caching runs in a fresh scope on ioDispatcher. Errors thrown
        // inside the coroutine reach the catcher through the handler; this catch only covers
        // setting up and launching.
        try {
            val coroutineContext = ioDispatcher + CoroutineName("lb") + CoroutineExceptionHandler { _, throwable ->
                BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
            }
            val scope = CoroutineScope(coroutineContext)
            scope.launch { processItems(mediaList) }
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
        }
    }

    /** Prefetches the images of [urls] that are set. */
    @JvmName("prefetchImageUrls")
    fun prefetchImages(urls: List<String?>, context: ContextWrapper) = prefetchImages(urls.filterNotNull(), context)

    fun prefetchImages(urls: List<String>, context: ContextWrapper) {
        try {
            // Follows the same pattern as cacheVideos, but on downloadDispatcher.
            val coroutineContext = downloadDispatcher + CoroutineName("lb") + CoroutineExceptionHandler { _, throwable ->
                BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
            }
            val scope = CoroutineScope(coroutineContext)
            scope.launch { preloadImages(urls, context) }
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
        }
    }

}
