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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BlazeDoNotTrackTest {
    private lateinit var server: StandInServer
    private val heard = mutableListOf<BlazeAnalyticsEvent>()

    @Before
    fun setUp() {
        server = BlazeTestServer.start()
        val done = CompletableFuture<BlazeResult.Error?>()
        BlazeSDK.init(BlazeTestServer.API_KEY, globalDelegate = object : BlazeGlobalDelegate {
            override fun onEventTriggered(eventData: BlazeAnalyticsEvent) {
                heard += eventData
            }
        }, completionBlock = { done.complete(null) }, errorBlock = { done.complete(it) })
        assertEquals(null, done.get(20, TimeUnit.SECONDS))
    }

    @After
    fun tearDown() = server.stop()

    private fun widgetLoad() = AnalyticsEvent.defaultEvent(
        EventActionName.WIDGET_LOAD, EventCategoryType.WIDGET, widget = AnalyticsPropsWidget(widgetId = "home-top")
    )

    @Test
    fun doNotTrackAnonymisesTheUserAndQueuesApart() = runBlocking(Dispatchers.IO) {
        BlazeSDK.doNotTrack = true
        AnalyticsEventTracker.trackEvent(widgetLoad())
        val db = BlazeDatabase.instance()!!
        assertEquals(0, db.analyticsTrackDao.getCount())
        assertEquals(1, db.analyticsDoNotTrackDao.getEventCount())
        assertEquals("do_not_track", heard.single().user.generated_user_id)

        DoNotTrackFlushJob().flush()

        assertEquals(0, db.analyticsDoNotTrackDao.getEventCount())
        assertEquals(1, server.data("blaze", "analytics-do-not-track")!!.asJsonArray.size())
        assertEquals(null, server.data("blaze", "analytics-track"))
    }
}
