package com.cysanix.tracker

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.tracker.android.TimberTracker
import com.cysanix.tracker.android.TrackingManager
import com.cysanix.tracker.core.Tracker
import com.cysanix.tracker.core.models.BroadcastEvent
import com.cysanix.tracker.core.models.BroadcastScreenView
import com.cysanix.tracker.core.models.BroadcastWebLink
import com.cysanix.tracker.core.models.Screen
import com.cysanix.tracker.core.models.WebLink
import com.cysanix.tracker.interop.Tracker2InteropTrackingManager
import com.cysanix.tracker.snowplow.SnowplowTracker
import com.cysanix.tracker2.ICTracker
import com.cysanix.tracker2.firebase.FirebaseTrackingEventHandler
import com.cysanix.tracker2.models.TrackerConfig
import com.cysanix.tracker2.snowplow.SnowplowTrackingEventHandler
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.SharedStandInServer
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackingPipelinesTest {

    private val server = SharedStandInServer.server
    private val logs: MutableList<String> = Collections.synchronizedList(mutableListOf())

    private fun waitFor(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertTrue(check())
    }

    private fun snowplowEvents() = server.data("snowplow", "events")?.asJsonArray?.map { it.asJsonObject } ?: emptyList()

    @Test
    fun legacyBroadcastsReachTimberSnowplowAndTheTracker2Handlers() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logs += message }
        })
        val dispatchers = CoroutineDispatchers(main = Dispatchers.Default)
        FirebaseApp.initializeApp(app, FirebaseOptions.Builder()
            .setApplicationId("1:1:android:1").setProjectId("club").setApiKey("key").build())

        // As the app starts them: tracker2 with its handlers, then tracker v1 with its trackers and the interop.
        ICTracker.init(dispatchers, TrackerConfig("1.0", 1, "org.club", "debug", "device-1"))
        ICTracker.addTrackingEventHandlers(
            FirebaseTrackingEventHandler(authTokenHandler = { "" }, dispatchers = dispatchers),
            SnowplowTrackingEventHandler(authTokenHandler = { "" }, dispatchers = dispatchers,
                applicationContext = app, isStaging = false, trackingUrl = server.url("snowplow"))
        )
        val manager = TrackingManager()
        manager.addTrackers(TimberTracker(), SnowplowTracker(app, "collector.example", installationId = "device-1"))
        Tracker.init(manager)
        Tracker2InteropTrackingManager(dispatchers)
        // The interop subscribes from a coroutine; broadcasts sent before that are not replayed.
        Thread.sleep(500)

        val before = snowplowEvents().size
        val screen = Screen("News", "42", "Big win", startTime = 1_700_000_000_000)
        Tracker.trackingBroadcaster.sendBroadcast(BroadcastScreenView(screen, screenDuration = 1500))
        Tracker.trackingBroadcaster.sendBroadcast(BroadcastWebLink(WebLink(screen, "https://club.example/shop")))
        Tracker.trackingBroadcaster.sendBroadcast(BroadcastEvent("onboarding", "skip", "welcome", "step", 1.0))

        waitFor { logs.any { it.startsWith("Tracking event: onboarding skip") } }
        assertTrue(logs.any { it.startsWith("Tracking screen view, Name: News - CDesc: Big win - CID: 42 - D: 1500") })
        assertTrue(logs.any { it == "Tracking web link: https://club.example/shop" })

        // The interop hands the broadcasts to tracker2; the Firebase handler runs first, then Snowplow's.
        waitFor { snowplowEvents().size - before >= 3 }
        val events = snowplowEvents().drop(before)
        val schemas = events.mapNotNull { it.getAsJsonObject("ue_pr")?.get("schema")?.asString }
        assertTrue(schemas.contains("iglu:com.cysanix/app_view_timings_context/jsonschema/4-0-0"))
        assertTrue(schemas.contains("iglu:com.cysanix/web_link_context/jsonschema/1-0-0"))
        val structured = events.single { it["e"].asString == "se" }
        assertEquals("onboarding", structured["se_ca"].asString)
        assertEquals("device-1", structured["uid"].asString)
    }
}
