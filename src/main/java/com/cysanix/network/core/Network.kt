package com.cysanix.network.core

import android.content.Context
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import java.io.File
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Deprecated(message = "Consider switching to ICNetwork class for more features and better stability.")
class Network {
    companion object {
        private val retrofits = mutableMapOf<String, Retrofit>()
        /**
         * Interceptors only take effect if added before the first initialiseClient call. After
         * that, the client is cached and later additions are ignored.
         */
        private val interceptors = mutableListOf<Interceptor>()
        var debug: Boolean = false

        private var client: OkHttpClient? = null
        private var picasso: Picasso? = null

        fun addInterceptor(interceptor: Interceptor) {
            interceptors.add(interceptor)
        }

        /**
         * Returns or creates a service based on a [String] base URL and a [Class]
         * service. The returned instance will be cached as a singleton on the class.
         */
        fun <T> getService(context: Context, url: String, clazz: Class<T>): T {
            // The shared client is created lazily, using the cache directory of the first context
            // passed.
            initialiseClient(context)
            var retrofit: Retrofit? = retrofits[url]
            if (null == retrofit) {
                retrofit = Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                // Cached per URL, so every later call for this URL reuses the same Retrofit and
                // client.
                retrofits[url] = retrofit
            }
            return retrofit.create(clazz)
        }

        /**
         * Returns or creates an image loader instance based on the supplied [Context].
         * The returned instance will be cached as a singleton on the class.
         */
        fun getImageLoader(context: Context): Picasso {
            initialiseClient(context)
            if (null == picasso) {
                // Built once from the first context given. Later contexts are ignored.
                picasso = Picasso.Builder(context)
                    .downloader(OkHttp3Downloader(client))
                    .indicatorsEnabled(debug)
                    .build()
            }
            return picasso!!
        }

        fun initialiseClient(context: Context): OkHttpClient {
            if (client == null) {
                val httpCacheDirectory = File(context.cacheDir, "OkHttpCache")
                // 50 * 1024 * 1024 = 52,428,800 bytes. The multiplication is done in Int, then
                // widened to Long.
                val cacheSize = (50 * 1024 * 1024).toLong() // 50 MiB
                val cache = Cache(httpCacheDirectory, cacheSize)

                val builder = OkHttpClient.Builder()
                    .cache(cache)

                interceptors.forEach {
                    builder.addInterceptor(it)
                }

                client = builder.build()
            }

            return client!!
        }
    }
}
