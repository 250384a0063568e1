/*
 * Robolectric tests for StreamSdkPlayerActivity, run with the SDK enabled in VideoTestEnv. setUp
 * subscribes to Tracker's broadcast stream and collects every event in events. launch starts the
 * activity with an entry id and a content name and runs it to resumed. The tests check the player
 * config and tracking for a signed-in fan, the result code for a lapsed subscription, and the case
 * where no entry is given.
 */
package com.cysanix.video.stream

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.cysanix.tracker.core.Tracker
import com.cysanix.tracker.core.models.BroadcastEvent
import com.cysanix.tracker.core.models.BroadcastTrackingEvent
import com.cysanix.video.VideoTestEnv
import com.cysanix.video.stream.R
import com.cysanix.video.stream.ui.video.StreamSdkPlayerActivity
import com.kaltura.playersdk.PlayerViewController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StreamSdkPlayerTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A new list is created for each test instance, and it is filled by the subscription made in
     * setUp.
     */
    private val events = mutableListOf<BroadcastTrackingEvent>()

    @Before
    fun setUp() {
        VideoTestEnv.start(app, withSdk = true)
        Tracker.trackingBroadcaster.onBroadcastEvent.subscribe { events += it }
    }

    @After
    fun tearDown() = VideoTestEnv.stop()

    /**
     * setup() runs create, start and resume; each caller then uses get() to take the activity.
     */
    private fun launch(entryId: String) = Robolectric.buildActivity(StreamSdkPlayerActivity::class.java,
        Intent(app, StreamSdkPlayerActivity::class.java).putExtra(StreamSdkPlayerActivity.ENTRY_ID, entryId)
            .putExtra(StreamSdkPlayerActivity.CONTENT_NAME, "Round 2")).setup()

    @Test
    fun theFragmentPlaysTheEntryWithTheFansSessionAndTracksIt() {
        VideoTestEnv.login()
        val activity = launch("0_match2").get()
        shadowOf(Looper.getMainLooper()).idle()

        val player = activity.findViewById<PlayerViewController>(R.id.stream_sdk_player)
        assertEquals("0_match2", player.config?.entryId)
        // The "ks" entry of the player configs must begin with "ks-"; orEmpty turns a missing
        // value into "", so the check fails instead of throwing.
        assertTrue(player.config?.configs?.get("ks").orEmpty().startsWith("ks-"))
        // single() also requires that exactly one BroadcastEvent has been sent by this point, so a
        // duplicate Started event would fail here.
        val started = events.filterIsInstance<BroadcastEvent>().single()
        assertEquals(listOf("Video", "Started", "0_match2"), listOf(started.category, started.action, started.label))

        // Stopping through the player's media control should make "Completed" the action of the
        // newest BroadcastEvent.
        player.mediaControl?.stop()
        assertEquals("Completed", events.filterIsInstance<BroadcastEvent>().last().action)
    }

    @Test
    fun aLapsedSubscriptionClosesThePlayerWithItsResultCode() {
        VideoTestEnv.login("lapsed@club.example", "old-pass")
        val activity = launch("0_match2").get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(StreamSdkPlayerActivity.RESULT_CODE_INVALID_SUBSCRIPTION, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutAnEntryThereIsNothingToPlay() {
        // With no extras the activity is already finishing once setup returns, so no looper idle
        // is needed.
        val activity = Robolectric.buildActivity(StreamSdkPlayerActivity::class.java).setup().get()
        assertTrue(activity.isFinishing)
    }
}
