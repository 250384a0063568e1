package com.cysanix.notification.core

import android.app.Application
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.analytics.core.AnalyticsCredentials
import com.cysanix.analytics.core.ICAnalytics
import com.cysanix.network2.core.ICNetwork
import com.cysanix.network2.core.utils.defaultKtConverterFactory
import com.cysanix.notification.core.models.DeepLink
import com.cysanix.notification.helper.onesignal.OneSignalHelper
import com.cysanix.tracker2.ICTracker
import com.cysanix.tracker2.models.TrackerConfig
import com.cysanix.tracker2.models.TrackingEvent
import com.onesignal.OSNotification
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import stubs.server.SharedStandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OneSignalOpenedPushTest {

    private val server = SharedStandInServer.server
    private val dispatchers = CoroutineDispatchers(main = Dispatchers.Default)

    /** A push as OneSignal hands it over when the user opens it. */
    private fun push(id: String, data: JSONObject?, launchUrl: String?) = object : OSNotification() {
        override fun getNotificationId() = id
        override fun getTitle() = "Title $id"
        override fun getBody() = "Body $id"
        override fun getAdditionalData() = data
        override fun getLaunchURL() = launchUrl
    }

    /** Delivers an opened push to the handler the helper gave OneSignal. */
    private fun open(notification: OSNotification) {
        val field = OneSignal::class.java.getDeclaredField("notificationOpenedHandler").apply { isAccessible = true }
        (field.get(null) as OneSignal.OSNotificationOpenedHandler).notificationOpened(OSNotificationOpenedResult(notification, null))
    }

    private fun analyticsEvents() = server.data("analytics", "events/club-push")?.asJsonArray?.map { it.asJsonObject } ?: emptyList()

    @Test
    fun anOpenedPushRoutesItsDeepLinkElseItsUrl() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        ICNetwork.init(app.cacheDir, converterFactory = defaultKtConverterFactory)
        ICAnalytics.init("club-push", "device-1", "1.0", dispatchers, false, server.url("analytics"), AnalyticsCredentials("key", "realm")) { null }
        ICTracker.init(dispatchers, TrackerConfig("1.0", 1, "app", "debug", "device-1"))
        // No consent: the OneSignal SDK stays off the network in this test. It reads the
        // manifest's meta-data, which this test app has none of.
        OneSignal.setRequiresUserPrivacyConsent(true)
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData = Bundle()

        ICNotifications.init(app, "club", OneSignalHelper(app, "onesignal-app", dispatchers))
        val deepLinks = mutableListOf<DeepLink>()
        val urls = mutableListOf<String>()
        ICNotifications.registerDeepLinkHandler { deepLinks += it; it is DeepLink.AppDeepLink && it.key == "news" }
        ICNotifications.registerWebLink { urls += it }

        open(push("p1", JSONObject().put("deepLink", "club://news/42").put("url", "https://club.example/a"), null))
        val tracked = runBlocking { withTimeout(5_000) { ICTracker.trackingEventBus.eventsFlow.first() } }
        assertEquals(TrackingEvent.PushNotification("p1", "Title p1", "Body p1", null), tracked)
        assertEquals(listOf(DeepLink.AppDeepLink("club://news/42", "news", "42")), deepLinks)
        assertEquals(emptyList<String>(), urls)

        // A link the app does not take, and a push with only a launch url, both open the url.
        open(push("p2", JSONObject().put("deepLink", "club://unknown").put("url", "https://club.example/b"), null))
        open(push("p3", null, "https://club.example/c"))
        assertEquals(listOf("https://club.example/b", "https://club.example/c"), urls)

        val deadline = System.currentTimeMillis() + 5_000
        while (analyticsEvents().size < 4 && System.currentTimeMillis() < deadline) Thread.sleep(50)
        val events = analyticsEvents().map { it["eventType"].asString to it["externalId"].asString }
        assertTrue(events.containsAll(listOf("OPEN" to "p1", "DEEP_LINK_CLICK" to "p1", "OPEN" to "p2", "OPEN" to "p3")))
        assertEquals(4, events.size)
    }
}
