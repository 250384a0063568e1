package com.cysanix.analytics.core

import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.analytics.core.data.AnalyticsRepository
import com.cysanix.analytics.core.data.AnalyticsService
import com.cysanix.analytics.core.domain.AnalyticsDataSource
import com.cysanix.analytics.core.domain.usecase.SendAnalyticsEventsUseCase
import com.cysanix.analytics.core.domain.usecase.SendBatchEventsUseCase
import com.cysanix.analytics.core.domain.usecase.SendSingleEventUseCase
import com.cysanix.network2.core.ICNetwork
import com.cysanix.network2.core.utils.getTokenString
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * Process-wide singleton. init must run before any lateinit property or use case is read, or the
 * read throws.
 */
object ICAnalytics {
    /**
     * Lambda which is invoked via [handleAuthTokenRequest].
     * It should attempt to return with a valid token for any backend requests which required auth.
     */
    internal lateinit var authTokenHandler: (suspend () -> String?)
        private set

    /**
     * Utility class used within the library to jump between threads for DB, Network & UI operations
     */
    internal lateinit var coroutineDispatchers: CoroutineDispatchers
        private set

    /**
     * Device Id
     */
    internal lateinit var deviceId: String
        private set

    internal lateinit var clientId: String
        private set

    internal lateinit var appVersion: String
        private set

    lateinit var analyticsDataSource: AnalyticsDataSource
        private set

    /**
     * Built on first access from whatever analyticsDataSource holds at that moment. A later init
     * does not replace the cached instance, and the same applies to the two use cases below.
     */
    val sendSingleEventUseCase: SendSingleEventUseCase by lazy {
        SendSingleEventUseCase(
            analyticsDataSource
        )
    }

    val sendBatchEventsUseCase: SendBatchEventsUseCase by lazy {
        SendBatchEventsUseCase(
            analyticsDataSource
        )
    }


    val sendAnalyticsEventsUseCase: SendAnalyticsEventsUseCase by lazy {
        SendAnalyticsEventsUseCase(analyticsDataSource)
    }

    /**
     * Library initialisation function must be called before any other library functions
     * @param baseUrl Optional - the base URL for the analytics API. Defaults to the
     * prod or stage URL based on [isStage].
     * @param appVersion the application version.
     * This is expected to come out in the format x.x.x.
     * @param isStage selects the stage default base URL
     * @param coroutineDispatchers the dispatchers used within the library
     * @param authTokenHandler Required - provides auth token for backend requests
     * @param credentials Required - realm/app credentials added as fixed headers to all requests
     */
    fun init(
        clientId: String,
        deviceId: String,
        appVersion: String,
        coroutineDispatchers: CoroutineDispatchers,
        isStage: Boolean,
        baseUrl: String = if (isStage) DEFAULT_STAGE_BASE_URL else DEFAULT_PROD_BASE_URL,
        credentials: AnalyticsCredentials,
        authTokenHandler: (suspend () -> String?)
    ) {
        // These fields are assigned before the service is built. If Retrofit rejects baseUrl, they
        // stay set while analyticsDataSource remains uninitialised.
        this.clientId = clientId
        this.deviceId = deviceId
        this.appVersion = appVersion
        this.authTokenHandler = authTokenHandler
        this.coroutineDispatchers = coroutineDispatchers
        // Initialise repositories
        val analyticsService = getAnalyticsService(
            baseUrl = baseUrl,
            credentials = credentials
        )

        this.analyticsDataSource = AnalyticsRepository(analyticsService, coroutineDispatchers)
    }

    internal fun getAnalyticsService(
        baseUrl: String, credentials: AnalyticsCredentials
    ): AnalyticsService {

        // newBuilder copies the shared client's settings and connection pool. The credentials
        // interceptor is added only to this copy, so other users of the default client send no
        // realm headers.
        val okHttpClient = ICNetwork.defaultClient
        val converterFactory = ICNetwork.converterFactory

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(
                okHttpClient
                    .newBuilder()
                    .addInterceptor(
                        CredentialsInterceptor(credentials)
                    )
                    .build()
            )
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(AnalyticsService::class.java)
    }

    /**
     * The handler is invoked on the io dispatcher, and a null token from it yields null. Calling
     * this before init throws because authTokenHandler and coroutineDispatchers are unset.
     */
    suspend fun handleAuthTokenRequest(): String? =
        withContext(coroutineDispatchers.io) {
            authTokenHandler()?.getTokenString()
        }
}
