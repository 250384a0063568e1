/*
 * Robolectric test that analytics events go from the tracker to the local database queue and the
 * global delegate, and then up to the server. The BlazeSdkStarted base starts BlazeTestServer,
 * initialises BlazeSDK with a delegate that records every event in heard, and blocks until
 * initialisation either completes or fails. The test tracks two widget-load events, checks the
 * queued count and what the delegate heard, runs one upload, and then checks that the queue is
 * empty and the server got both events with their action and widget id.
 */
package com.ixsafen.blazesdk

import android.app.Application
import com.ixsafen.blazesdk.core.analytics.enums.EventActionName
import com.ixsafen.blazesdk.core.analytics.enums.EventCategoryType
import com.ixsafen.blazesdk.core.analytics.models.AnalyticsEvent
import com.ixsafen.blazesdk.core.analytics.models.BlazeAnalyticsEvent
import com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsWidget
import com.ixsafen.blazesdk.core.database.BlazeDatabase
import com.ixsafen.blazesdk.core.models.BlazeResult
import com.ixsafen.blazesdk.features.widgets.shared.BlazeGlobalDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StandInServer
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

// AnalyticsConfig reads its DAOs and batch sizes once, when the class is first used (one application and one database
// a process), so each batch job is tested in a JVM of its own: surefire forks one per test class (BlazeDoNotTrackTest).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BlazeAnalyticsTest : BlazeSdkStarted() {
    @Test
    fun trackedEventsAreQueuedTheDelegateHearsThemAndABatchIsUploaded() = runBlocking(Dispatchers.IO) {
        AnalyticsEventTracker.trackEvent(widgetLoad())
        AnalyticsEventTracker.trackEvent(widgetLoad())
        // instance() is nullable, and !! makes the test fail here if initialisation left no
        // database.
        val dao = BlazeDatabase.instance()!!.analyticsTrackDao
        assertEquals(2, dao.getCount())
        assertEquals(listOf(EventActionName.WIDGET_LOAD, EventActionName.WIDGET_LOAD), heard.map { it.event_action })

        AnalyticsTrackUploader().upload()

        // After the upload the queue count is back to zero, so uploaded rows are taken off the
        // queue.
        assertEquals(0, dao.getCount())
        // The events the server got from the upload are read back; !! fails the test if nothing
        // was posted.
        val sent = server.data("blaze", "analytics-track")!!.asJsonArray
        assertEquals(2, sent.size())
        assertEquals("widget_load", sent[0].asJsonObject["event_action"].asString)
        assertEquals("home-top", sent[0].asJsonObject["widget"].asJsonObject["widget_id"].asString)
    }
}

/** The SDK started against the stand-in, with a delegate that keeps each event it hears. */
abstract class BlazeSdkStarted {
    protected lateinit var server: StandInServer
    /**
     * This list is filled by the delegate's onEventTriggered, one entry for each event in the
     * order heard.
     */
    protected val heard = mutableListOf<BlazeAnalyticsEvent>()

    @Before
    fun setUp() {
        server = BlazeTestServer.start()
        // The future is completed with null by the completion callback or with the error by the
        // error callback, whichever runs first.
        val done = CompletableFuture<BlazeResult.Error?>()
        BlazeSDK.init(BlazeTestServer.API_KEY, globalDelegate = object : BlazeGlobalDelegate {
            override fun onEventTriggered(eventData: BlazeAnalyticsEvent) {
                heard += eventData
            }
        }, completionBlock = { done.complete(null) }, errorBlock = { done.complete(it) })
        // get waits at most 20 s and throws TimeoutException after that; an error result makes
        // assertEquals fail and show the error.
        assertEquals(null, done.get(20, TimeUnit.SECONDS))
    }

    @After
    fun tearDown() = server.stop()

    /**
     * The event has the WIDGET_LOAD action in the WIDGET category with widget id "home-top", the
     * id the test later finds on the server.
     */
    internal fun widgetLoad() = AnalyticsEvent.defaultEvent(
        EventActionName.WIDGET_LOAD, EventCategoryType.WIDGET, widget = AnalyticsPropsWidget(widgetId = "home-top")
    )
}
