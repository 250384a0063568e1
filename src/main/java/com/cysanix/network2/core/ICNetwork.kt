/*
 * Builds Retrofit services over one shared OkHttp client. init must run before getService,
 * retrofit or buildRetrofit, because it sets the lateinit client and converter they read; calling
 * them earlier throws UninitializedPropertyAccessException. When a call adds interceptors or a
 * timeout, a new client is derived from the default through newBuilder, so it keeps the default's
 * cache and settings. Otherwise the default client itself is reused.
 */
package com.cysanix.network2.core

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ICNetwork {
    lateinit var defaultClient: OkHttpClient
    lateinit var converterFactory: Converter.Factory

    /**
     * Used to initialise the default [OkHttpClient].
     * If using something else to convert responses from json, specify it here
     */
    fun init(
        cacheDir: File,
        interceptors: List<Interceptor> = emptyList(),
        converterFactory: Converter.Factory = GsonConverterFactory.create()
    ) {
        defaultClient = getDefaultClient(cacheDir, interceptors)
        this.converterFactory = converterFactory
    }

    /**
     * Reified T lets the service interface's class be read at the call site. A non-null
     * converterFactory argument replaces the one from init for this service only.
     */
    inline fun <reified T> getService(
        url: String,
        additionalInterceptors: List<Interceptor> = emptyList(),
        callTimeoutSeconds: Long? = null,
        converterFactory: Converter.Factory? = null
    ): T {
        val client =
            if (additionalInterceptors.isNotEmpty() || callTimeoutSeconds != null) {
                // newBuilder keeps the interceptors given to init, and these are appended after
                // them, so they run later in the chain.
                defaultClient.newBuilder().apply {
                    additionalInterceptors.forEach {
                        addInterceptor(it)
                    }
                    callTimeoutSeconds?.let {
                        callTimeout(it, TimeUnit.SECONDS)
                    }
                }.build()
            } else {
                // Don't create a new client if it has no new interceptors or timeout
                defaultClient
            }

        // Retrofit's builder throws IllegalArgumentException for a malformed url or one whose path
        // does not end in a slash.
        val retrofit = Retrofit.Builder()
            .baseUrl(url)
            .client(client)
            .addConverterFactory(converterFactory ?: this.converterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

        return retrofit.create(T::class.java)
    }

    /** A Retrofit on the default client with the given interceptors and Rx call adapter. */
    fun retrofit(url: String, interceptors: List<Interceptor>): Retrofit =
        buildRetrofit(url, interceptors, RxJava2CallAdapterFactory.create())

    /** A Retrofit on the default client with the given interceptors and call adapter. */
    fun buildRetrofit(
        url: String,
        interceptors: List<Interceptor>,
        callAdapterFactory: CallAdapter.Factory
    ): Retrofit {
        // Unlike getService, this offers no timeout and always uses the converter from init.
        val client = if (interceptors.isEmpty()) defaultClient
        else defaultClient.newBuilder().apply { interceptors.forEach { addInterceptor(it) } }.build()
        return Retrofit.Builder()
            .baseUrl(url)
            .client(client)
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(callAdapterFactory)
            .build()
    }

    private fun getDefaultClient(cacheDir: File, interceptors: List<Interceptor>): OkHttpClient {
        // 50 * 1024 * 1024 = 52,428,800 bytes, stored in an OkHttpCache subfolder of cacheDir.
        val cacheSize = 50.megabytes()
        val cache = Cache(File(cacheDir, "OkHttpCache"), cacheSize)

        val client = OkHttpClient.Builder().cache(cache)
        interceptors.forEach {
            client.addInterceptor(it)
        }
        return client.build()
    }

    /**
     * Multiplying by Long avoids Int overflow; for example, 2048 megabytes is 2^31, which exceeds
     * Int.MAX_VALUE.
     */
    private fun Int.megabytes() = this * 1024L * 1024L
}
