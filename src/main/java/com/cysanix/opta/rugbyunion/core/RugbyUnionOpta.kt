/*
 * Holds the library's global configuration and builds the feed client from it. Callers run one of
 * the init overloads, and setCredentials if needed, before first reading optaRepository. That read
 * lazily builds a Retrofit OptaService on the shared ICNetwork client plus OptaAuthInterceptor,
 * pointed at the stored baseUrl. The credential and provider fields are internal, so other code in
 * the module can read them.
 */
package com.cysanix.opta.rugbyunion.core

import com.cysanix.network2.core.ICNetwork
import com.cysanix.opta.rugbyunion.core.data.OptaRepository
import com.cysanix.opta.rugbyunion.core.data.network.OptaService
import com.cysanix.opta.rugbyunion.core.utils.OptaAuthInterceptor
import okhttp3.Interceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object RugbyUnionOpta {
    internal lateinit var provider: Providers
    internal var realm: String? = null
    internal var apiKey: String? = null
    internal var appId: String? = null
    /**
     * Read once, when optaRepository is first built; reading it before an init call throws, and
     * changing it afterwards has no effect on the service already built.
     */
    private lateinit var baseUrl: String

    val optaRepository: OptaRepository by lazy {
        OptaRepository(Injection.provideOptaService())
    }

    fun init(apiKey: String, appId: String, realm: String,
             baseUrl: String = Injection.defaultOptaBaseUrl,
             provider: Providers = Providers.OPTA) {
        this.apiKey = apiKey
        this.appId = appId
        this.realm = realm
        this.baseUrl = baseUrl
        this.provider = provider
    }

    /**
     * Leaves apiKey, appId and realm as they were (null unless set earlier), for setCredentials to
     * fill in.
     */
    fun init(baseUrl: String, provider: Providers = Providers.OPTA) {
        this.baseUrl = baseUrl
        this.provider = provider
    }

    fun setCredentials(apiKey: String, appId: String, realm: String) {
        this.apiKey = apiKey
        this.appId = appId
        this.realm = realm
    }

    private object Injection {

        const val defaultOptaBaseUrl = "https://feeds.cysanix.com/provider/opta/rugbyunion/"

        fun provideOptaService(): OptaService {
            val interceptors: List<Interceptor> = listOf(OptaAuthInterceptor)
            val okHttpClient = if (interceptors.isNotEmpty()) {
                val builder = ICNetwork.defaultClient.newBuilder()
                for (interceptor in interceptors) {
                    builder.addInterceptor(interceptor)
                }
                builder.build()
            } else {
                ICNetwork.defaultClient
            }
            return Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(ICNetwork.converterFactory)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(OptaService::class.java)
        }

    }
}
