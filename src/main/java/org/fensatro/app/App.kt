package org.fensatro.app

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.analytics.core.AnalyticsCredentials
import com.cysanix.analytics.core.DEFAULT_PROD_BASE_URL
import com.cysanix.analytics.core.ICAnalytics
import com.cysanix.auth.ICAuth
import com.cysanix.auth.providers.ICAuthProvider
import com.cysanix.bridge.core.ICBridge
import com.cysanix.bridge.ui.compose.ICBridgeUICompose
import com.cysanix.fonts.core.ICFonts
import com.cysanix.fs.auth.FanScoreAuth
import com.cysanix.fs.navigator.FanScoreNavigator
import com.cysanix.fs.profile.FanScoreProfile
import com.cysanix.fs.settings.FanScoreSettings
import com.cysanix.images.ICImageLoaderCompose
import com.cysanix.images.coil.CoilImageAdapter
import com.cysanix.network2.core.ICNetwork
import com.cysanix.network2.image.adapter.picasso.ICPicassoAdapter
import com.cysanix.network2.image.loader.ICImageLoader
import com.cysanix.notification.core.ICNotifications
import com.cysanix.notification.helper.onesignal.OneSignalHelper
import com.cysanix.notification.tags.core.ICNotificationTagsCore
import com.cysanix.notification.tags.core.NotificationTagsConfig
import com.cysanix.notification.tags.core.NotificationTagsCredentials
import com.cysanix.opta.rugbyunion.core.RugbyUnionOpta
import com.cysanix.tracker.android.TimberTracker
import com.cysanix.tracker.android.TrackingManager
import com.cysanix.tracker.core.Tracker
import com.cysanix.tracker.interop.Tracker2InteropTrackingManager
import com.cysanix.tracker.snowplow.SnowplowTracker
import com.cysanix.tracker2.ICTracker
import com.cysanix.tracker2.firebase.FirebaseTrackingEventHandler
import com.cysanix.tracker2.models.TrackerConfig
import com.cysanix.tracker2.snowplow.SnowplowTrackingEventHandler
import com.cysanix.video.blaze.ICBlazeVideo
import com.google.firebase.FirebaseApp
import com.ixsafen.blazesdk.AnalyticsState
import java.util.Locale
import com.belralin.icutils.utils.Installation
import com.cysanix.utils.json.defaultKtParser
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx2.await
import okhttp3.MediaType.Companion.toMediaType
import org.fensatro.app.features.bridge.FeedBlockComponent
import org.fensatro.app.features.bridge.RelatedContentBlockComponent
import org.fensatro.app.features.splash.SplashActivity
import org.fensatro.app.utils.DeepLinkHelper
import org.fensatro.app.utils.TagsHelper
import stubs.server.BridgeStandIn
import stubs.server.StandInRedirect
import timber.log.Timber

/**
 * Initialises every SDK the app reads, in the order the Hilt providers need them: the network and
 * image loaders first, then FanScore (its repositories back the others' auth tokens), then the
 * content, feed, analytics and notification SDKs.
 *
 * Backends: with the system property [STAND_IN_PROPERTY] set to a base address (the start command
 * and the tests set it to the stand-in server on this machine), every SDK that takes a base URL is
 * pointed at `<address>/<backend>/`; without it each SDK keeps its own address.
 */
@HiltAndroidApp
class App : Hilt_App() {

    @Inject
    lateinit var coroutineDispatchers: CoroutineDispatchers

    @Inject
    @field:Named("applicationScope")
    lateinit var applicationScope: CoroutineScope

    @Inject
    lateinit var tagsHelper: dagger.Lazy<TagsHelper>

    override fun onCreate() {
        super.onCreate()
        if (Timber.forest().isEmpty()) {
            Timber.plant(Timber.DebugTree())
        }

        val deviceId = Installation.id(filesDir)
        val versionName = runCatching {
            packageManager.getPackageInfo(packageName, 0).versionName
        }.getOrNull() ?: DEFAULT_VERSION_NAME
        val versionCode = runCatching {
            @Suppress("DEPRECATION")
            packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA).versionCode
        }.getOrDefault(1)

        // With the stand-in setting, the SDKs' backend hosts are routed to the stand-in server.
        val interceptors = System.getProperty(STAND_IN_PROPERTY)?.trimEnd('/')
            ?.let { standIn -> listOf(StandInRedirect({ standIn }, STAND_IN_ROUTES)) }
            .orEmpty()
        ICNetwork.init(cacheDir, interceptors, defaultKtParser.asConverterFactory("application/json".toMediaType()))
        // The images the data names (news, polls, prizes, crests...) come from the stand-in too, under the same setting.
        val imageInterceptors = System.getProperty(STAND_IN_PROPERTY)?.trimEnd('/')
            ?.let { standIn -> listOf(StandInRedirect({ standIn }, IMAGE_ROUTES)) }
            .orEmpty()
        ICImageLoader.init(ICPicassoAdapter(this, interceptors = imageInterceptors))
        ICImageLoaderCompose.init(CoilImageAdapter(this, interceptors = imageInterceptors))

        FanScoreAuth.init(this, requireCountryOnSignUp = false)
        ICAuth.init(this, mapOf(ICAuthProvider.FANSCORE to emptyList()), getString(R.string.auth_opta_id), deviceId)
        FanScoreProfile.init(this, FanScoreAuth.authRepository)
        FanScoreNavigator.init(this, versionName, deviceId)
        FanScoreSettings.init(this)

        val authToken: suspend () -> String = { FanScoreAuth.authRepository.getAuthTokenOrAnonToken().await() }

        ICAnalytics.init(
            clientId = getString(R.string.bridge_client_id),
            deviceId = deviceId,
            appVersion = versionName,
            coroutineDispatchers = coroutineDispatchers,
            isStage = false,
            baseUrl = backendUrl("analytics") ?: DEFAULT_PROD_BASE_URL,
            credentials = AnalyticsCredentials(ANALYTICS_API_KEY, getString(R.string.opta_realm_id)),
            authTokenHandler = { authToken() }
        )
        ICTracker.init(
            coroutineDispatchers,
            TrackerConfig(versionName, versionCode, packageName, BUILD_TYPE, deviceId)
        )
        // The screens' events on ICTracker.trackingEventBus go to Firebase (its app from the google-services values in
        // res) and to Snowplow.
        FirebaseApp.initializeApp(this)
        ICTracker.addTrackingEventHandlers(
            // Firebase reads the token for its user properties as it starts: the stored one, as asking for an anonymous
            // token then would store it over a sign-in made meanwhile.
            FirebaseTrackingEventHandler(
                authTokenHandler = { FanScoreAuth.tokenStorage.getStoredToken()?.accessToken?.let { "Bearer $it" }.orEmpty() },
                dispatchers = coroutineDispatchers
            ),
            SnowplowTrackingEventHandler(
                authTokenHandler = authToken,
                dispatchers = coroutineDispatchers,
                applicationContext = this,
                isStaging = false,
                trackingUrl = backendUrl("snowplow") ?: getString(R.string.tracking_snowplow_uri)
            )
        )
        // Tracker v1: the broadcasts of the FanScore screens go to Timber and Snowplow, and through the interop to the
        // tracker2 handlers above.
        Tracker.init(TrackingManager().apply {
            val snowplowUri = backendUrl("snowplow")?.substringAfter("://")?.trimEnd('/')
            addTrackers(TimberTracker(), SnowplowTracker(this@App, snowplowUri ?: getString(R.string.tracking_snowplow_uri), installationId = deviceId))
        })
        Tracker2InteropTrackingManager(coroutineDispatchers)

        ICFonts.init(coroutineDispatchers, filesDir)
        ICBridge.init(
            filesDir = filesDir,
            authTokenHandler = authToken,
            coroutineDispatchers = coroutineDispatchers,
            isStage = false,
        )
        ICBridgeUICompose.init(
            isStage = false,
            userFacingAppName = getString(R.string.app_name),
            appUniversalDownloadLink = getString(R.string.app_base_url),
            components = listOf(FeedBlockComponent, RelatedContentBlockComponent)
        )

        val optaKey = getString(R.string.auth_opta_id)
        val optaApp = getString(R.string.opta_app_id)
        val optaRealm = getString(R.string.opta_realm_id)
        backendUrl("opta")?.let { RugbyUnionOpta.init(optaKey, optaApp, optaRealm, baseUrl = it) }
            ?: RugbyUnionOpta.init(optaKey, optaApp, optaRealm)

        val tagsConfig = NotificationTagsConfig(
            application = this,
            isStaging = false,
            clientId = getString(R.string.bridge_client_id),
            credentials = NotificationTagsCredentials(TAGS_API_KEY, getString(R.string.opta_realm_id)),
            authTokenHandler = authToken
        )
        ICNotificationTagsCore.init(backendUrl("tags")?.let { tagsConfig.copy(baseUrl = it) } ?: tagsConfig)
        ICNotifications.init(
            this,
            DeepLinkHelper.DEEPLINK_IDENTIFIER,
            OneSignalHelper(this, ONE_SIGNAL_APP_ID, coroutineDispatchers)
        ) {
            // A web link from a push opens through the launcher, which hands it to Main to open in the web view.
            ICNotifications.registerWebLink { url ->
                startActivity(SplashActivity.getStartIntent(this, url))
            }
            // A deep link from a push (deeplink-pro14://matches/9102, or just matches/9102) opens through the launcher
            // as the same link from outside does; one the app doesn't route leaves the push to its web link.
            ICNotifications.registerDeepLinkHandler { deepLink ->
                (DeepLinkHelper.mapToNavigationEvent(deepLink) != null).also { handled ->
                    val scheme = "${DeepLinkHelper.DEEPLINK_IDENTIFIER}://"
                    if (handled) startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(scheme + deepLink.string.removePrefix(scheme)), this, SplashActivity::class.java)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
            }
        }

        // The stories and moments widgets (Home, Videos); applicationScope resolves the geo restriction.
        backendUrl("blaze")?.let { AnalyticsState.baseUrl = it }
        ICBlazeVideo.init(coroutineDispatchers, BLAZE_API_KEY, applicationScope) { Locale.getDefault().country }

        tagsHelper.get().sendCustomTags()
    }

    companion object {
        /** System property holding the stand-in server's base address, e.g. http://127.0.0.1:8089 */
        const val STAND_IN_PROPERTY = "fensatro.standin"

        private const val DEFAULT_VERSION_NAME = "1.0"
        private const val BUILD_TYPE = "release"
        private const val ANALYTICS_API_KEY = "fensatro-analytics"
        private const val TAGS_API_KEY = "fensatro-tags"
        private const val ONE_SIGNAL_APP_ID = "fensatro-onesignal"
        private const val BLAZE_API_KEY = "fensatro-blaze"

        /** The SDKs' backend hosts and the stand-in server's prefix that serves each. */
        private val STAND_IN_ROUTES = BridgeStandIn.ROUTES + mapOf(
            "fanscore.example" to "fanscore",
            "fanscore-games.example" to "fanscore-{sub}",
            "auth.example" to "icauth/{sub}",
            "fonts.example" to "fonts",
        )

        /** The image hosts of the data and the code (media, video thumbnails, prizes, banners, crests) on the stand-in. */
        private val IMAGE_ROUTES = listOf(
            "images.example", "img.videofeeds.example", "content.fanscore.example", "bar.fanscore-games.example",
            "crests-cdn.cysanix.com", "img.fensatro.org",
        ).associateWith { "images" }

        /** `<stand-in address>/<backend>/` when the stand-in setting is given, else null. */
        fun backendUrl(backend: String): String? =
            System.getProperty(STAND_IN_PROPERTY)?.trimEnd('/')?.let { "$it/$backend/" }
    }
}
