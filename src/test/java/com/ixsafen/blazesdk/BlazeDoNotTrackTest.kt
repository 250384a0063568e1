/*
 * Checks that with doNotTrack on, a tracked event is queued in the do-not-track table instead of
 * analytics_track, with its generated user id replaced, and that DoNotTrackFlushJob empties that
 * queue by posting only to analytics-do-not-track. The server, heard list and widgetLoad helper
 * come from BlazeSdkStarted.
 */
package com.ixsafen.blazesdk

import android.app.Application
import com.ixsafen.blazesdk.core.database.BlazeDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BlazeDoNotTrackTest : BlazeSdkStarted() {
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
        // null shows that analytics-track received nothing.
        assertEquals(null, server.data("blaze", "analytics-track"))
    }
}
