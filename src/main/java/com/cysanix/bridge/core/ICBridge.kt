/*
 * Configures and hands out the networking layer for a set of content services: campaigns,
 * articles, polls, forms and live blogs. init stores the file directory, auth callback,
 * dispatchers and components, and picks production or stage base URLs. The Retrofit services and
 * the repository are built lazily from that state, so init must run before any of them is first
 * read. All services share one OkHttp client from ICNetwork, an RxJava2 call adapter and a JSON
 * converter whose serializers module is merged from the registered components.
 */
package com.cysanix.bridge.core

import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.bridge.core.component.BridgeCCBComponentCore
import com.cysanix.bridge.core.component.BridgeComponentCore
import com.cysanix.bridge.core.component.DefaultBridgeBlocksComponentCore
import com.cysanix.bridge.core.data.BridgeCampaignService
import com.cysanix.bridge.core.data.BridgeCmsService
import com.cysanix.bridge.core.data.BridgeFormService
import com.cysanix.bridge.core.data.BridgeLiveBlogService
import com.cysanix.bridge.core.data.BridgePollService
import com.cysanix.bridge.core.data.BridgeRepository
import com.cysanix.analytics.core.ICAnalytics
import com.cysanix.fonts.core.ICFonts
import com.cysanix.bridge.core.domain.BridgeDataSource
import com.cysanix.bridge.core.utils.defaultPolyModule
import com.cysanix.network2.core.ICNetwork
import com.cysanix.network2.core.utils.ktConverterFactory
import com.cysanix.utils.json.defaultKtParser
import java.io.File
import java.util.Locale
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.plus
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object ICBridge {

    const val CAMPAIGNS_BASE_URL = "https://promoblocks-cms-api.bridgevendor.example/"
    const val CAMPAIGNS_BASE_URL_STAGE = "https://stage-promoblocks-cms-api.bridgevendor.example/"

    const val CMS_BASE_URL = "https://article-cms-api.bridgevendor.example/"
    const val CMS_BASE_URL_STAGE = "https://stage-article-cms-api.bridgevendor.example/"

    const val POLLS_BASE_URL = "https://polls.pollvendor.example/"
    const val POLLS_BASE_URL_STAGE = "https://polls-stage.pollvendor.example/"

    const val FORMS_SERVICE_BASE_URL = "https://feeds.bridgevendor.example/provider/forms-management-system/"
    const val FORMS_SERVICE_BASE_URL_STAGE = "https://feeds.bridgevendor.example/provider/forms-management-system-stage/"

    const val LIVE_BLOG_BASE_URL = "https://feeds.bridgevendor.example/provider/live-blog-management-system/"
    const val LIVE_BLOG_BASE_URL_STAGE = "https://feeds.bridgevendor.example/provider/live-blog-management-system-stage/"

    /**
     * Base URLs are filled only by init. A lazy service read before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bridgeCampaignServiceBaseUrl: String
    private lateinit var bridgeCmsServiceBaseUrl: String
    private lateinit var bridgePollServiceBaseUrl: String
    private lateinit var bridgeFormServiceBaseUrl: String
    private lateinit var bridgeLiveBlogServiceBaseUrl: String

    private lateinit var converterFactory: Converter.Factory

    lateinit var filesDir: File

    var defaultLanguage: Locale? = null

    var fallbackLanguages: List<Locale> = listOf()

    /**
     * Supplied by the host through init and invoked only via handleAuthTokenRequest.
     */
    private lateinit var authTokenHandler: suspend () -> String

    lateinit var coroutineDispatchers: CoroutineDispatchers
        private set

    var isStage: Boolean = false
        private set

    /**
     * Always ends with DefaultBridgeBlocksComponentCore, which init appends after the caller's
     * components.
     */
    lateinit var components: List<BridgeComponentCore>
        private set

    /**
     * Can be called again, but any service or repository that was already read keeps the URLs and
     * converter from its first creation, because lazy caches its value.
     */
    fun init(
        filesDir: File,
        authTokenHandler: suspend () -> String,
        coroutineDispatchers: CoroutineDispatchers,
        isStage: Boolean,
        components: List<BridgeComponentCore> = listOf(),
        defaultLanguage: Locale? = null,
        fallbackLanguages: List<Locale> = listOf()
    ) {
        this.filesDir = filesDir
        this.authTokenHandler = authTokenHandler
        this.coroutineDispatchers = coroutineDispatchers
        this.isStage = isStage
        this.components = components + DefaultBridgeBlocksComponentCore
        // Here components is the parameter, so the factory is built from the caller's list only,
        // not from the list with the appended default component.
        this.converterFactory = converterFactory(components)
        this.defaultLanguage = defaultLanguage
        this.fallbackLanguages = fallbackLanguages

        // Each URL has a stage twin. For example, isStage = true selects CMS_BASE_URL_STAGE for
        // the article service, and false selects CMS_BASE_URL.
        bridgeCmsServiceBaseUrl = if (isStage) CMS_BASE_URL_STAGE else CMS_BASE_URL
        bridgeCampaignServiceBaseUrl = if (isStage) CAMPAIGNS_BASE_URL_STAGE else CAMPAIGNS_BASE_URL
        bridgePollServiceBaseUrl = if (isStage) POLLS_BASE_URL_STAGE else POLLS_BASE_URL
        bridgeFormServiceBaseUrl = if (isStage) FORMS_SERVICE_BASE_URL_STAGE else FORMS_SERVICE_BASE_URL
        bridgeLiveBlogServiceBaseUrl = if (isStage) LIVE_BLOG_BASE_URL_STAGE else LIVE_BLOG_BASE_URL
    }

    /**
     * Moves the host's token callback onto the IO dispatcher, so callers on any dispatcher can
     * suspend on it. Requires init to have set both authTokenHandler and coroutineDispatchers.
     */
    suspend fun handleAuthTokenRequest(): String = withContext(coroutineDispatchers.io) {
         authTokenHandler()
    }

    /* Repositories */

    val bridgeRepository: BridgeDataSource by lazy {
        // The first read builds the repository, which in turn forces all five lazy services to be
        // created.
        createBridgeRepository()
    }

    /**
     * The repository also depends on ICAnalytics and ICFonts, so those must be usable by the time
     * it is first read.
     */
    private fun createBridgeRepository(): BridgeDataSource = BridgeRepository(
        coroutineDispatchers,
        bridgeCmsService,
        bridgeCampaignService,
        bridgePollService,
        bridgeFormService,
        bridgeLiveBlogService,
        ICAnalytics.sendAnalyticsEventsUseCase,
        ICFonts.fontHelper,
    )

    /* Network */

    internal val bridgeCampaignService: BridgeCampaignService by lazy {
        // Every service builder below differs only in base URL and interface. They share the
        // client, converter and RxJava2 adapter, so service methods can return RxJava2 types.
        Retrofit.Builder()
            .baseUrl(bridgeCampaignServiceBaseUrl)
            .client(ICNetwork.defaultClient)
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(BridgeCampaignService::class.java)
    }

    internal val bridgeCmsService: BridgeCmsService by lazy {
        Retrofit.Builder()
            .baseUrl(bridgeCmsServiceBaseUrl)
            .client(ICNetwork.defaultClient)
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(BridgeCmsService::class.java)
    }

    internal val bridgePollService: BridgePollService by lazy {
        Retrofit.Builder()
            .baseUrl(bridgePollServiceBaseUrl)
            .client(ICNetwork.defaultClient)
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(BridgePollService::class.java)
    }

    internal val bridgeFormService: BridgeFormService by lazy {
        Retrofit.Builder()
            .baseUrl(bridgeFormServiceBaseUrl)
            .client(ICNetwork.defaultClient)
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(BridgeFormService::class.java)
    }

    internal val bridgeLiveBlogService: BridgeLiveBlogService by lazy {
        Retrofit.Builder()
            .baseUrl(bridgeLiveBlogServiceBaseUrl)
            .client(ICNetwork.defaultClient)
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(BridgeLiveBlogService::class.java)
    }

    /**
     * Only components of type BridgeCCBComponentCore add serializers. Example: for [A (CCB), X
     * (other), B (CCB)], the module becomes defaultPolyModule + A.serializersModule +
     * B.serializersModule, and X is ignored. With no CCB components, the module is
     * defaultPolyModule alone.
     */
    internal fun converterFactory(components: List<BridgeComponentCore>): Converter.Factory {
        val filteredComponents = components.filterIsInstance<BridgeCCBComponentCore>()

        var module: SerializersModule = defaultPolyModule
        filteredComponents.forEach { component ->
            module += component.serializersModule
        }

        // Copies every setting from defaultKtParser and replaces only the serializers module, so
        // polymorphic component types can be decoded by the converter.
        val parser = Json(defaultKtParser) {
            serializersModule = module
        }
        return ktConverterFactory(parser)
    }
}
