/*
 * Global entry point that wires a Retrofit-backed FontService into a FontHelper. init must run
 * before fontHelper is read, or the lateinit access throws.
 */
package com.cysanix.fonts.core

import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.network2.core.ICNetwork
import com.cysanix.network2.core.utils.defaultKtConverterFactory
import java.io.File
import okhttp3.Interceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object ICFonts {

    private const val baseUrl = "https://fontsBaseUrl"

    lateinit var fontHelper: FontHelper
        private set

    fun init(
        dispatchers: CoroutineDispatchers,
        filesDir: File
    ) {
        // Uses the default converter factory when it is set, otherwise the one from ICNetwork.
        val converterFactory =
            defaultKtConverterFactory ?: ICNetwork.converterFactory
        val client = if (emptyList<Interceptor>().isNotEmpty()) {
            ICNetwork.defaultClient.newBuilder().apply {
                emptyList<Interceptor>().forEach {
                    this.addInterceptor(it)
                }
            }.build()
        } else {
            ICNetwork.defaultClient
        }

        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        // Because getFont takes its path through @Url, a full font URL replaces the base URL on
        // each request.
        val fontService = retrofit.create(FontService::class.java)

        // Calling init again replaces the helper with a new one.
        fontHelper = FontHelper(dispatchers, fontService, filesDir)
    }
}
