/*
 * Installs a process-wide Picasso instance that downloads through an OkHttp client with a 50 MB
 * disk cache and the given interceptors. It then returns PicassoImageLoader, which reads that same
 * global instance through Picasso.get.
 */
package com.cysanix.network2.image.adapter.picasso

import android.app.Application
import android.content.Context
import com.cysanix.network2.image.loader.ImageAdapter
import com.cysanix.network2.image.loader.ImageLoader
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import java.io.File
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient

data class ICPicassoAdapter(
        val app: Application,
        val imageIndicatorEnabled: Boolean = false,
        /** Added to the images' HTTP client, e.g. the app's routing of image hosts to a stand-in server. */
        val interceptors: List<Interceptor> = emptyList()
) : ImageAdapter {
    override fun resolve(): ImageLoader {
        val builder = Picasso.Builder(app.applicationContext)
        val client = getDefaultClient(app.baseContext)
        // Picasso allows its singleton to be set only once per process. Calling resolve twice, or
        // after Picasso.get has already created a default instance, makes this call throw.
        Picasso.setSingletonInstance(
                builder
                        .downloader(OkHttp3Downloader(client))
                        .indicatorsEnabled(imageIndicatorEnabled)
                        .build()
        )

        return PicassoImageLoader
    }

    private fun getDefaultClient(context: Context): OkHttpClient {
        // 50 * 1024 * 1024 is 52,428,800 bytes. This product fits in Int before it is widened to
        // Long.
        val cacheSize: Long = 50 * 1024 * 1024 // 50 MB
        val cacheDir = File(context.cacheDir, "PicassoCache")
        val cache = Cache(cacheDir, cacheSize)

        // Interceptors are added in list order, so the first entry in the list runs first on each
        // image request.
        return OkHttpClient.Builder()
                .cache(cache)
                .apply { interceptors.forEach { addInterceptor(it) } }
                .build()
    }
}
