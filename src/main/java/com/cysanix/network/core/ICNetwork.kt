package com.cysanix.network.core

import android.app.Application
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import java.io.File
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

/**
 * Class representing the core network objects of ICNetwork.
 * On init it also installs the Google Play Services security provider
 * to disable SSLv3 for pre Android 5 devices.
 */
object ICNetwork {
    /**
     * One Retrofit per base URL. Whichever client built the entry for a URL keeps serving that
     * URL.
     */
    private val retrofits = mutableMapOf<String, Retrofit>()
    private lateinit var app: Application
    private lateinit var interceptors: List<Interceptor>
    private lateinit var defaultClient: OkHttpClient
    private var picasso: Picasso? = null
    private var imageIndicatorEnabled = false

    /**
     * Initialises the network class for use
     */
    fun init(app: Application, imageIndicatorEnabled: Boolean = false, interceptors: List<Interceptor> = emptyList()): Unit {
        this.app = app
        this.imageIndicatorEnabled = imageIndicatorEnabled
        this.interceptors = interceptors
        // Must run after interceptors are assigned, because getDefaultClient adds them. Calling
        // init again builds a new client, but Retrofits and Picasso already cached keep the old
        // one.
        this.defaultClient = getDefaultClient()
        disableSSLV3ForPreAndroid5Devices(app)
    }

    private fun disableSSLV3ForPreAndroid5Devices(application: Application): Unit {
        try {
            // Play Services failures are only logged, so init still completes without the updated
            // provider.
            ProviderInstaller.installIfNeeded(application)
        } catch (e: GooglePlayServicesRepairableException) {
            Timber.e("Google Play Services not installed up-to-date, or enabled.")
        } catch (e: GooglePlayServicesNotAvailableException) {
            Timber.e("Google Play Services not available.")
        }
    }

    /**
     * Returns or creates a service based on a [String] base URL and a [Class]
     * service. The returned instance will be cached as a singleton on the class.
     */
    fun <T> getService(url: String, clazz: Class<T>, client: OkHttpClient? = null): T {
        applyPreconditions()
        val retrofitClient: OkHttpClient = if (null !== client) client else defaultClient

        // The cache is keyed by URL alone. A client passed for an already cached URL is therefore
        // ignored.
        var retrofit: Retrofit? = retrofits[url]
        if (null == retrofit) {
            retrofit = Retrofit.Builder()
                    .baseUrl(url)
                    .client(retrofitClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
            retrofits.put(url, retrofit)
        }
        return retrofit.create(clazz)
    }

    val imageLoader: Picasso @JvmName("imageLoaderOf") get() = getImageLoader()

    /**
     * Returns or creates an image loader instance using the application context given to [init].
     * The returned instance will be cached as a singleton on the class.
     */
    fun getImageLoader(): Picasso {
        applyPreconditions()
        if (null == picasso) {
            // Built once. imageIndicatorEnabled from a later init call does not reach an existing
            // instance.
            picasso = Picasso.Builder(app.applicationContext)
                    .downloader(OkHttp3Downloader(defaultClient))
                    .indicatorsEnabled(imageIndicatorEnabled)
                    .build()
        }
        return picasso!!
    }

    private fun getDefaultClient(): OkHttpClient {
        val cacheDir = File(app.cacheDir, "OkHttpCache")
        // 50 * 1024 * 1024 = 52,428,800 bytes, which fits in Int before widening.
        val cacheSize: Long = 50 * 1024 * 1024 // 50 MiB
        val cache = Cache(cacheDir, cacheSize)

        val builder = OkHttpClient.Builder()
                .cache(cache)

        interceptors.forEach { builder.addInterceptor(it) }

        return builder.build()
    }

    private fun applyPreconditions() {
        // Only app is checked. init assigns every lateinit field, so this covers defaultClient and
        // interceptors too.
        if (!this::app.isInitialized) {
            throw IllegalArgumentException("Must call ICNetwork.init() to perform any network operations")
        }
    }
}
