package com.ixsafen.blazesdk

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.ixsafen.blazesdk.core.analytics.models.BlazeAnalyticsEvent
import com.ixsafen.blazesdk.core.delegates.BlazePlayerEntryPointDelegate
import com.ixsafen.blazesdk.core.managers.CachingLevel
import com.ixsafen.blazesdk.core.models.BlazeLayoutDirection
import com.ixsafen.blazesdk.core.models.BlazeResult
import com.ixsafen.blazesdk.features.ads.custom_native.BlazeGoogleCustomNativeAdsHandler
import com.ixsafen.blazesdk.features.ads.ima.BlazeImaHandler
import com.ixsafen.blazesdk.features.widgets.shared.BlazeGlobalDelegate
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/** Entry point of the SDK: start-up, settings and the delegates the app hands in. */
object BlazeSDK {

    /** Where the SDK reports the throwables it catches: errors the app should hear go to the global delegate. */
    internal val globalThrowableCatcher: GlobalErrorHandler = GlobalErrorHandler

    /** The same catcher, as the Kotlin callers ask for it. */
    @JvmName("globalThrowableCatcherOf")
    internal fun getGlobalThrowableCatcher() = globalThrowableCatcher

    /** Where the players report the errors the app should hear: the global delegate. */
    internal val globalEventsListener: (BlazeResult.Error) -> Unit = { globalDelegate?.onErrorThrown(it) }

    /** The application the SDK runs in; set by [BlazeSdkInitProvider] when the process starts. */
    internal var application: Application? = null

    var apiKey: String = ""
        private set

    @JvmName("apiKeyOf")
    internal fun getApiKey() = apiKey

    var cachingLevel: CachingLevel = CachingLevel.DEFAULT
        private set

    var globalDelegate: BlazeGlobalDelegate? = null
        private set

    var playerEntryPointDelegate: BlazePlayerEntryPointDelegate? = null
        private set

    var googleCustomNativeAdsHandler: BlazeGoogleCustomNativeAdsHandler? = null
        private set

    /** Lets IMA ads play in the players when the app sets it. */
    var imaHandler: BlazeImaHandler? = null

    /** The player themes a widget falls back to when its own theme has none. */
    var globalStoryAppearanceTheme: com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerTheme =
        com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerTheme()
    var globalMomentsAppearanceTheme: com.ixsafen.blazesdk.features.moments.theme.player.MomentPlayerTheme =
        com.ixsafen.blazesdk.features.moments.theme.player.MomentPlayerTheme()

    /** A layout direction the SDK's screens use whatever the device's; null follows the device. */
    var forceLayoutDirection: BlazeLayoutDirection? = null

    internal val sdkInitialized = AtomicBoolean(false)
    internal var isApiConfigured = false
    internal var doNotTrack = false
    internal var isAdidEnabled = false

    /** The app configuration fetched at start-up. */
    @get:JvmName("getAppConfig")
    internal var appConfig: AppConfigurations?
        get() = ConfigurationsHolder.appConfig
        set(value) {
            ConfigurationsHolder.appConfig = value
        }

    /** Emits when the app asks to close the open player. */
    internal val dismissPlayerEventFlow = MutableSharedFlow<PlayerDismissType>(extraBufferCapacity = 1)

    /** Closes an open moments player (a stories player is opening over it). */
    internal fun dismissMomentsPlayer() {
        dismissPlayerEventFlow.tryEmit(PlayerDismissType.DISMISS_MOMENTS_PLAYER)
    }

    internal val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, t -> globalThrowableCatcher(t, null) }
    )

    /** Called once when the process starts: storage, activity tracking and the database need the application. */
    internal fun attach(app: Application) {
        application = app
        BlazeStorage.application = app
        BlazeStorage.prefs = app.getSharedPreferences("blaze_sdk_shared_preferences", Context.MODE_PRIVATE)
        app.registerActivityLifecycleCallbacks(CurrentActivityTracker)
    }

    /**
     * Starts the SDK: checks the API key and user management, fetches the app configuration and
     * sets up the caches. [completionBlock] runs when the SDK is ready; an error goes to
     * [errorBlock] and to the global delegate.
     */
    fun init(
        apiKey: String,
        cachingSize: Int = 512,
        cachingLevel: CachingLevel = CachingLevel.DEFAULT,
        globalDelegate: BlazeGlobalDelegate? = null,
        playerEntryPointDelegate: BlazePlayerEntryPointDelegate? = null,
        completionBlock: () -> Unit = {},
        errorBlock: (BlazeResult.Error) -> Unit = {},
    ) {
        this.apiKey = apiKey
        this.cachingLevel = cachingLevel
        this.globalDelegate = globalDelegate
        this.playerEntryPointDelegate = playerEntryPointDelegate
        AnalyticsState.setUp()
        isApiConfigured = true
        UserIdProvider.loadOrCreateUserId()
        application?.let { CacheManager.initMediaCaches(it, cachingSize) }
        scope.launch {
            SdkInitializer(
                token = apiKey,
                apiKey = apiKey,
                onInitialized = {
                    startAnalyticsBatches()
                    completionBlock()
                },
                onResult = { result ->
                    if (result is BlazeResult.Error) {
                        errorBlock(result)
                        this@BlazeSDK.globalDelegate?.onErrorThrown(result)
                    }
                },
            ).initialize()
        }
    }

    fun setGoogleCustomNativeAdsHandler(handler: BlazeGoogleCustomNativeAdsHandler) {
        googleCustomNativeAdsHandler = handler
    }

    /** Stores the device's country code (ISO 3166) that geo-restricted content is filtered by. */
    fun updateGeoRestriction(geoLocation: String?, completionBlock: (BlazeResult<Unit>) -> Unit = {}) {
        val result = when (val saved = GeoLocationUtils.saveGeoLocation(geoLocation)) {
            is BlazeInternalError -> saved.convertToBlazeResult()
            else -> BlazeResult.Success(Unit)
        }
        if (result is BlazeResult.Error) globalDelegate?.onErrorThrown(result)
        completionBlock(result)
    }

    private var analyticsBatches: Job? = null

    private var activitySync: Job? = null

    /**
     * Sends the queued analytics events in batches, every batch interval of the app configuration,
     * and (where the configuration allows it) the viewed pages and moments every sync interval.
     */
    private fun startAnalyticsBatches() {
        analyticsBatches?.cancel()
        analyticsBatches = scope.launch {
            while (isActive) {
                delay(AnalyticsConfig.thirdIntervalSeconds * 1000L)
                AnalyticsTrackUploader().upload()
                DoNotTrackFlushJob().flush()
            }
        }
        activitySync?.cancel()
        activitySync = scope.launch {
            while (isActive && ActivitySyncChecker.isActivitySyncAllowed()) {
                val interval = appConfig?.configurations?.activitySyncTimeIntervalInSeconds?.toLongOrNull() ?: 20L
                BackgroundLaunchSuspendLambda().invoke(interval * 1000L).join()
            }
        }
    }

    /** Fetches the user's activity (viewed pages, liked moments) from the backend. */
    internal fun getUserActivity() {
        scope.launch { UserActivitySynchronizer.instance.syncUserActivity() }
    }

    /** Tells the app the SDK is ready. */
    internal fun dispatchSDKInitializedEvent() {
        Log.i("BlazeSDK", "SDK initialized")
    }

    internal fun onEventTriggered(event: BlazeAnalyticsEvent) {
        globalDelegate?.onEventTriggered(event)
    }
}
