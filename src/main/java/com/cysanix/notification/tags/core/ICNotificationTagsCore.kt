/*
 * Provides the tags library's single entry point. init stores the configuration and creates the
 * session helper, then schedules a background device upsert through WorkManager. Every other
 * dependency is built lazily inside Injection on first use, so the network client, database and
 * repository all need init to have run first. The data-source getters and the mediator share one
 * DeviceTagsRepository instance.
 */
package com.cysanix.notification.tags.core

import android.content.Context
import android.content.SharedPreferences
import androidx.work.WorkManager
import com.belralin.icutils.utils.Installation
import com.cysanix.network2.core.ICNetwork
import com.cysanix.notification.tags.core.data.DeviceTagsRepository
import com.cysanix.notification.tags.core.data.TagsDatabase
import com.cysanix.notification.tags.core.data.TagsMediator
import com.cysanix.notification.tags.core.data.TagsService
import com.cysanix.notification.tags.core.data.models.AssociatedId
import com.cysanix.notification.tags.core.data.models.DeviceTag
import com.cysanix.notification.tags.core.domain.DeviceDataSource
import com.cysanix.notification.tags.core.domain.TagsDataSource
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

object ICNotificationTagsCore {

    /**
     * Sets up Injection before enqueuing work, because upsertDevice reads config.application.
     * syncData defaults to true here but to false in upsertDevice.
     */
    fun init(
        config: NotificationTagsConfig,
        associatedIds: List<AssociatedId>? = null,
        tags: List<DeviceTag>? = null,
        syncData: Boolean = true
    ) {
        Injection.init(config)
        upsertDevice(associatedIds, tags, syncData)
    }

    fun upsertDevice(
        associatedIds: List<AssociatedId>? = null,
        tags: List<DeviceTag>? = null,
        syncData: Boolean = false
    ) {
        // The upsert runs as WorkManager work, so this returns before anything reaches the server.
        WorkManager.getInstance(Injection.config.application).enqueue(
            DeviceWorker.buildWorkRequest(
                associatedIds = associatedIds,
                tags = tags,
                syncData = syncData
            )
        )
    }

    fun getTagsMediator() : TagsMediator = Injection.tagsMediator

    /**
     * Both this and getDeviceDataSource return the same lazily built repository through different
     * interfaces.
     */
    fun getTagsDataSource(): TagsDataSource = Injection.deviceTagsRepository

    internal fun getDeviceDataSource(): DeviceDataSource = Injection.deviceTagsRepository

    internal fun getSessionHelper(): SessionHelper = Injection.sessionHelper

    /**
     * Reading config here throws if init was never called.
     */
    internal fun getAuthTokenHandler() = Injection.config.authTokenHandler

    private object Injection {
        private const val DATABASE_NAME = "ICNotificationTagsCoreDatabase"
        private const val SHARED_PREFERENCES_NAME = "ICNotificationTagsCorePreferences"

        /**
         * Set by init and read only by the config delegate below.
         */
        private var initConfig: NotificationTagsConfig? = null

        // Resolved once on first access; init() must have been called before.
        val config: NotificationTagsConfig by lazy {
            // requireNotNull throws IllegalArgumentException when init has not run. Once config is
            // resolved, a later init that replaces initConfig does not change it.
            requireNotNull(initConfig) { "ICNotificationTagsCore must be initialized" }
        }

        private val sharedPreferences: SharedPreferences by lazy {
            // Appending clientId gives each client its own preferences file, e.g. client "a" uses
            // ICNotificationTagsCorePreferencesa.
            config.application.getSharedPreferences(SHARED_PREFERENCES_NAME + config.clientId, Context.MODE_PRIVATE)
        }

        private val database: TagsDatabase by lazy {
            // The same clientId suffix keeps each client's database separate.
            TagsDatabase.create(config.application, DATABASE_NAME + config.clientId)
        }

        /**
         * Logs full request and response bodies through Timber at debug level.
         */
        val loggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor {
            Timber.d(it)
        }.setLevel(HttpLoggingInterceptor.Level.BODY)

        val credentialsInterceptor: CredentialsInterceptor by lazy {
            CredentialsInterceptor(config.credentials)
        }

        /**
         * Assigned in init; reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var sessionHelper: SessionHelper

        private val deviceId: String by lazy {
            Installation.id(config.application.filesDir)
        }

        val deviceTagsRepository: DeviceTagsRepository by lazy {
            // OkHttp runs interceptors in the order they are added, so logging sees each request
            // before the credentials interceptor handles it.
            val interceptors = listOf<Interceptor>(loggingInterceptor, credentialsInterceptor)
            val converterFactory: Converter.Factory = GsonConverterFactory.create()
            val client: OkHttpClient = if (interceptors.isNotEmpty()) {
                // newBuilder copies the shared client's settings, so adding interceptors here
                // leaves ICNetwork.defaultClient unchanged.
                val builder = ICNetwork.defaultClient.newBuilder()
                for (interceptor in interceptors) {
                    builder.addInterceptor(interceptor)
                }
                builder.build()
            } else {
                ICNetwork.defaultClient
            }
            // Retrofit maps TagsService calls onto baseUrl, using Gson for bodies and RxJava2
            // types for return values.
            val service = Retrofit.Builder()
                .baseUrl(config.baseUrl)
                .client(client)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(TagsService::class.java)

            // Building the repository is what first opens the preferences, database and device id,
            // so the first getter call pays for all of it.
            DeviceTagsRepository(
                sharedPreferences = sharedPreferences,
                tagsService = service,
                tagsDao = database.tagsDao(),
                clientId = config.clientId,
                deviceId = deviceId
            )
        }

        val tagsMediator: TagsMediator by lazy {
            TagsMediator(deviceTagsRepository)
        }

        /**
         * initConfig must be set before SessionHelper is built, because sharedPreferences resolves
         * config on first access.
         */
        fun init(config: NotificationTagsConfig) {
            initConfig = config
            sessionHelper = SessionHelper(sharedPreferences)
        }
    }
}
